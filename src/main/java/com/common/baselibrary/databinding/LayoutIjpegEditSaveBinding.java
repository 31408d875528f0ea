/*
 * Binds the edit-save layout, exposing its LinearLayout root and five text views, three of them
 * MarqueeTextViews. inflate loads R.layout.layout_ijpeg_edit_save and delegates to bind, which
 * resolves all five children or throws an exception naming the first one that is absent.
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
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class LayoutIjpegEditSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarqueeTextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final MarqueeTextView tvNew;

  @NonNull
  public final MarqueeTextView tvOld;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutIjpegEditSaveBinding(@NonNull LinearLayout rootView,
      @NonNull MarqueeTextView tvCancel, @NonNull TextView tvContent, @NonNull MarqueeTextView tvNew,
      @NonNull MarqueeTextView tvOld, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvNew = tvNew;
    this.tvOld = tvOld;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIjpegEditSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIjpegEditSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees this layout's root; the parent, if any, only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.layout_ijpeg_edit_save, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIjpegEditSaveBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Lookups run in the order tv_cancel, tv_content, tv_new, tv_old, tv_title. A break leaves id
    // at the first view found missing and skips to the throw; if only tv_new is absent, the error
    // names tv_new.
    missingId: {
      id = R.id.tv_cancel;
      MarqueeTextView tvCancel = ViewFinder.findView(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewFinder.findView(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_new;
      MarqueeTextView tvNew = ViewFinder.findView(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_old;
      MarqueeTextView tvOld = ViewFinder.findView(rootView, id);
      if (tvOld == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups succeeded; the root cast requires the layout's top element to be a
      // LinearLayout.
      return new LayoutIjpegEditSaveBinding((LinearLayout) rootView, tvCancel, tvContent, tvNew,
          tvOld, tvTitle);
    }
    // Reached only through a break; converts id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
