/*
 * Binds a loading layout whose only required child is a Lottie animation view, under a
 * ConstraintLayout root. inflate delegates to bind, which either returns the holder or throws a
 * NullPointerException naming the missing child.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.common.baselibrary.R;

import views.ViewFinder;

public final class LayoutUsbLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ltGift;

  private LayoutUsbLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ltGift) {
    this.rootView = rootView;
    this.ltGift = ltGift;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUsbLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUsbLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the returned view is this layout's root, not the parent. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_usb_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUsbLoadingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // Having a single lookup, id can only be R.id.lt_gift when the throw below is reached.
    missingId: {
      id = R.id.lt_gift;
      LottieAnimationView ltGift = ViewFinder.find(rootView, id);
      if (ltGift == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws a ClassCastException.
      return new LayoutUsbLoadingBinding((ConstraintLayout) rootView, ltGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
