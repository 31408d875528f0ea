/*
 * Binds the temperature progress bar layout: a LinearLayout root holding a RangeProgressBar and
 * two ImageViews named tvModelMax and tvModelMin. inflate loads R.layout.layout_tem_progressbar
 * and delegates to bind, which resolves the three children in order and throws an exception naming
 * the first one missing. The fields are final and set once by the private constructor.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.baselibrary.widget.RangeProgressBar;

import views.ViewFinder;

public final class LayoutTemProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RangeProgressBar rangeProgressBar;

  /**
   * Held as an ImageView despite the tv prefix, as is tvModelMin; callers get ImageView methods,
   * not TextView ones.
   */
  @NonNull
  public final ImageView tvModelMax;

  @NonNull
  public final ImageView tvModelMin;

  private LayoutTemProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull RangeProgressBar rangeProgressBar, @NonNull ImageView tvModelMax,
      @NonNull ImageView tvModelMin) {
    this.rootView = rootView;
    this.rangeProgressBar = rangeProgressBar;
    this.tvModelMax = tvModelMax;
    this.tvModelMin = tvModelMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTemProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTemProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's root; a true attachToParent needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_tem_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTemProgressbarBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Lookups run in the order rangeProgressBar, tvModelMax, tvModelMin; if only tvModelMin is
    // absent, the first two succeed and id holds R.id.tvModelMin at the break.
    missingId: {
      id = R.id.rangeProgressBar;
      RangeProgressBar rangeProgressBar = ViewFinder.findView(rootView, id);
      if (rangeProgressBar == null) {
        break missingId;
      }

      id = R.id.tvModelMax;
      ImageView tvModelMax = ViewFinder.findView(rootView, id);
      if (tvModelMax == null) {
        break missingId;
      }

      id = R.id.tvModelMin;
      ImageView tvModelMin = ViewFinder.findView(rootView, id);
      if (tvModelMin == null) {
        break missingId;
      }

      // All three views were found; the cast requires the root to be a LinearLayout.
      return new LayoutTemProgressbarBinding((LinearLayout) rootView, rangeProgressBar, tvModelMax,
          tvModelMin);
    }
    // Reached only through a break; converts id to its resource name so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
