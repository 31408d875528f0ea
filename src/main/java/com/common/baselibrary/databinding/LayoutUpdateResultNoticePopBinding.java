/*
 * Binds the update-result notice popup: a content row and two text views under a RelativeLayout
 * root. Inflation always funnels into bind. bind checks three ids in order, throws a
 * NullPointerException for the first one absent, and otherwise returns the immutable holder.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class LayoutUpdateResultNoticePopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llUpdateResultContent;

  @NonNull
  public final TextView tvNoticeContent;

  @NonNull
  public final TextView tvNoticeSubmit;

  /**
   * Private, so instances come only from bind, once every child is known to be non-null.
   */
  private LayoutUpdateResultNoticePopBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llUpdateResultContent, @NonNull TextView tvNoticeContent,
      @NonNull TextView tvNoticeSubmit) {
    this.rootView = rootView;
    this.llUpdateResultContent = llUpdateResultContent;
    this.tvNoticeContent = tvNoticeContent;
    this.tvNoticeSubmit = tvNoticeSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpdateResultNoticePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpdateResultNoticePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only. Attaching happens below, so inflate returns
    // this layout's root for bind to search.
    View root = inflater.inflate(R.layout.layout_update_result_notice_pop, parent, false);
    // A true attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpdateResultNoticePopBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Any null lookup breaks to the throw. For example, when only tvNoticeSubmit is absent, the
    // first two lookups pass and the message names tvNoticeSubmit.
    missingId: {
      id = R.id.ll_update_result_content;
      LinearLayout llUpdateResultContent = ViewFinder.find(rootView, id);
      if (llUpdateResultContent == null) {
        break missingId;
      }

      id = R.id.tvNoticeContent;
      TextView tvNoticeContent = ViewFinder.find(rootView, id);
      if (tvNoticeContent == null) {
        break missingId;
      }

      id = R.id.tvNoticeSubmit;
      TextView tvNoticeSubmit = ViewFinder.find(rootView, id);
      if (tvNoticeSubmit == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; another root type throws a ClassCastException.
      return new LayoutUpdateResultNoticePopBinding((RelativeLayout) rootView, llUpdateResultContent,
          tvNoticeContent, tvNoticeSubmit);
    }
    // Converts the failing id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
