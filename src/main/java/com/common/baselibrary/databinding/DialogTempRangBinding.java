/*
 * Binds the views of the dialog_temp_rang layout, whose root is a ConstraintLayout, to typed
 * fields, among them a WheelView and a MarqueeTextView from the app's widget packages. inflate
 * builds the layout and hands its root to bind. bind looks up each child by ID and either returns
 * a complete binding or throws NullPointerException naming the first ID it did not find.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.baselibrary.widget.WheelView;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class DialogTempRangBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by ID under the root, unlike rootView, which is the view passed to bind itself.
   */
  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final WheelView rvOption;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final MarqueeTextView tvTitle;

  private DialogTempRangBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTop, @NonNull WheelView rvOption, @NonNull TextView tvCancel,
      @NonNull TextView tvOk, @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.clTop = clTop;
    this.rvOption = rvOption;
    this.tvCancel = tvCancel;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempRangBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempRangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind sees the layout's own root. Attaching, if requested,
    // is done separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_temp_rang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempRangBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several children are absent the message names cl_top
      // before rv_option and the rest.
      id = R.id.cl_top;
      ConstraintLayout clTop = ViewFinder.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.rv_option;
      WheelView rvOption = ViewFinder.findChildViewById(rootView, id);
      if (rvOption == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewFinder.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewFinder.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      MarqueeTextView tvTitle = ViewFinder.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only once all five children were found. The root cast then throws
      // ClassCastException if the layout's top element is not a ConstraintLayout.
      return new DialogTempRangBinding((ConstraintLayout) rootView, clTop, rvOption, tvCancel, tvOk,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
