/*
 * Binds the mix menu layout: a LinearLayout root, a RangeSeekView and six TextViews. inflate loads
 * R.layout.layout_mix_menu and hands the result to bind, which resolves the seven children in
 * order and throws an exception naming the first absent one. The root is exposed twice, as the
 * private rootView returned by getRoot and as the public llRoot field.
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
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekView;

import views.ViewFinder;

public final class LayoutMixMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root itself rather than looking up a child;
   * changes made through either reference affect the same view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RangeSeekView rangSeekView;

  @NonNull
  public final TextView tvDragView;

  @NonNull
  public final TextView tvInfrared;

  @NonNull
  public final TextView tvMix1;

  @NonNull
  public final TextView tvMix2;

  @NonNull
  public final TextView tvMix3;

  @NonNull
  public final TextView tvVisibleLight;

  private LayoutMixMenuBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull RangeSeekView rangSeekView, @NonNull TextView tvDragView,
      @NonNull TextView tvInfrared, @NonNull TextView tvMix1, @NonNull TextView tvMix2,
      @NonNull TextView tvMix3, @NonNull TextView tvVisibleLight) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rangSeekView = rangSeekView;
    this.tvDragView = tvDragView;
    this.tvInfrared = tvInfrared;
    this.tvMix1 = tvMix1;
    this.tvMix2 = tvMix2;
    this.tvMix3 = tvMix3;
    this.tvVisibleLight = tvVisibleLight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMixMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMixMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives this layout's root; attaching to the parent, which
    // must then be non-null, is done by addView below.
    View root = inflater.inflate(R.layout.layout_mix_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMixMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    missingId: {
      // No lookup here: the root itself is cast, so a root that is not a LinearLayout throws
      // ClassCastException before any child is searched, without going through the missing-view
      // path.
      LinearLayout llRoot = (LinearLayout) rootView;

      // From here, a failed lookup breaks out with id naming that view; a missing tvMix2 is
      // reported even if tvMix3 is also absent, because tvMix2 is checked first.
      id = R.id.rangSeekView;
      RangeSeekView rangSeekView = ViewFinder.findView(rootView, id);
      if (rangSeekView == null) {
        break missingId;
      }

      id = R.id.tvDragView;
      TextView tvDragView = ViewFinder.findView(rootView, id);
      if (tvDragView == null) {
        break missingId;
      }

      id = R.id.tvInfrared;
      TextView tvInfrared = ViewFinder.findView(rootView, id);
      if (tvInfrared == null) {
        break missingId;
      }

      id = R.id.tvMix1;
      TextView tvMix1 = ViewFinder.findView(rootView, id);
      if (tvMix1 == null) {
        break missingId;
      }

      id = R.id.tvMix2;
      TextView tvMix2 = ViewFinder.findView(rootView, id);
      if (tvMix2 == null) {
        break missingId;
      }

      id = R.id.tvMix3;
      TextView tvMix3 = ViewFinder.findView(rootView, id);
      if (tvMix3 == null) {
        break missingId;
      }

      id = R.id.tvVisibleLight;
      TextView tvVisibleLight = ViewFinder.findView(rootView, id);
      if (tvVisibleLight == null) {
        break missingId;
      }

      // The first two arguments are the same root view, once as rootView and once as llRoot.
      return new LayoutMixMenuBinding((LinearLayout) rootView, llRoot, rangSeekView, tvDragView,
          tvInfrared, tvMix1, tvMix2, tvMix3, tvVisibleLight);
    }
    // Reached only through a break, with id set; converts it to a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
