/*
 * Binds the views of the dialog_temp_progress_edit layout to typed fields, among them two
 * DecimalEditText inputs and two MarqueeTextView views from the app's widget package. inflate
 * builds the layout and passes its root to bind. bind finds nine children by ID and throws on the
 * first one it cannot find. The root view is stored twice, as rootView and as layoutParent, so
 * both fields refer to the same LinearLayout.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.rootbaselibrary.widget.DecimalEditText;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class DialogTempProgressEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DecimalEditText editHighTempValue;

  @NonNull
  public final DecimalEditText editLowTempValue;

  @NonNull
  public final MarqueeTextView hintHighTemp;

  @NonNull
  public final MarqueeTextView hintLowTemp;

  /**
   * Same object as rootView: bind assigns the root itself here rather than a child found by ID.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvHighTemp;

  @NonNull
  public final TextView tvLowTemp;

  /**
   * Typed only as View, so an element of any type with this ID satisfies the binding.
   */
  @NonNull
  public final View viewLine;

  private DialogTempProgressEditBinding(@NonNull LinearLayout rootView,
      @NonNull DecimalEditText editHighTempValue, @NonNull DecimalEditText editLowTempValue,
      @NonNull MarqueeTextView hintHighTemp, @NonNull MarqueeTextView hintLowTemp,
      @NonNull LinearLayout layoutParent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvHighTemp, @NonNull TextView tvLowTemp, @NonNull View viewLine) {
    this.rootView = rootView;
    this.editHighTempValue = editHighTempValue;
    this.editLowTempValue = editLowTempValue;
    this.hintHighTemp = hintHighTemp;
    this.hintLowTemp = hintLowTemp;
    this.layoutParent = layoutParent;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvHighTemp = tvHighTemp;
    this.tvLowTemp = tvLowTemp;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTempProgressEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root gets no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTempProgressEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; a non-null parent
    // still supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_temp_progress_edit, parent, false);
    // A true attachToParent with a null parent makes addView throw, so the two must be supplied
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTempProgressEditBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.edit_high_temp_value;
      DecimalEditText editHighTempValue = ViewFinder.findChildViewById(rootView, id);
      if (editHighTempValue == null) {
        break missingId;
      }

      id = R.id.edit_low_temp_value;
      DecimalEditText editLowTempValue = ViewFinder.findChildViewById(rootView, id);
      if (editLowTempValue == null) {
        break missingId;
      }

      id = R.id.hint_high_temp;
      MarqueeTextView hintHighTemp = ViewFinder.findChildViewById(rootView, id);
      if (hintHighTemp == null) {
        break missingId;
      }

      id = R.id.hint_low_temp;
      MarqueeTextView hintLowTemp = ViewFinder.findChildViewById(rootView, id);
      if (hintLowTemp == null) {
        break missingId;
      }

      // The cast runs only after the four lookups above succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException here, before tv_cancel and the rest are checked.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView tvCancel = ViewFinder.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewFinder.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_high_temp;
      TextView tvHighTemp = ViewFinder.findChildViewById(rootView, id);
      if (tvHighTemp == null) {
        break missingId;
      }

      id = R.id.tv_low_temp;
      TextView tvLowTemp = ViewFinder.findChildViewById(rootView, id);
      if (tvLowTemp == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewFinder.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // layoutParent and the first argument are the same view, so the constructor receives it
      // twice.
      return new DialogTempProgressEditBinding((LinearLayout) rootView, editHighTempValue,
          editLowTempValue, hintHighTemp, hintLowTemp, layoutParent, tvCancel, tvConfirm, tvHighTemp,
          tvLowTemp, viewLine);
    }
    // id still holds the ID that failed, for example R.id.viewLine when only that child is absent,
    // and it is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
