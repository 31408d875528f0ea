/*
 * Binds a small item layout made of a RelativeLayout root and one MarqueeTextView. inflate loads
 * R.layout.layout_select_item and passes it to bind, which finds tvTitle or throws an exception
 * naming it.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class LayoutSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView tvTitle;

  private LayoutSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets this layout's root; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectItemBinding bind(@NonNull View rootView) {
    // id holds the looked-up view ID, reported if that view is missing.
    int id;
    // There is only one lookup, so a break here always reports tvTitle.
    missingId: {
      id = R.id.tvTitle;
      MarqueeTextView tvTitle = ViewFinder.findView(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, or ClassCastException is
      // thrown.
      return new LayoutSelectItemBinding((RelativeLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
