/*
 * Same view set and lookup order as the range-seek binding above, but built from the integral
 * variant of the layout, so that layout must also declare rsbHorizontal, rsbVertical and tvZoom.
 * bind either returns a holder with every field non-null or throws. inflate only adds the optional
 * attach step before delegating to bind.
 */
package com.gartelor.commonlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gartelor.commonlibrary.R;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.gartelor.commonlibrary.view.rangeseekbar.VerticalRangeSeekBar;

import views.ViewFinder;

public final class LayoutRangeSeekviewIntegralBinding implements ViewBinding {

  @NonNull private final RelativeLayout rootView;

  @NonNull public final RangeSeekBar rsbHorizontal;

  @NonNull public final VerticalRangeSeekBar rsbVertical;

  @NonNull public final TextView tvZoom;

  private LayoutRangeSeekviewIntegralBinding(@NonNull RelativeLayout rootView,
      @NonNull RangeSeekBar rsbHorizontal, @NonNull VerticalRangeSeekBar rsbVertical,
      @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.rsbHorizontal = rsbHorizontal;
    this.rsbVertical = rsbVertical;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRangeSeekviewIntegralBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attach means the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRangeSeekviewIntegralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_range_seekview_integral, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRangeSeekviewIntegralBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.rsbHorizontal;
      RangeSeekBar rsbHorizontal = ViewFinder.findView(rootView, id);
      if (rsbHorizontal == null) {
        break missingId;
      }

      id = R.id.rsbVertical;
      VerticalRangeSeekBar rsbVertical = ViewFinder.findView(rootView, id);
      if (rsbVertical == null) {
        break missingId;
      }

      id = R.id.tvZoom;
      TextView tvZoom = ViewFinder.findView(rootView, id);
      if (tvZoom == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new LayoutRangeSeekviewIntegralBinding((RelativeLayout) rootView, rsbHorizontal,
          rsbVertical, tvZoom);
    }
    // Any of the three breaks lands here, and getResourceName turns the last id tried into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
