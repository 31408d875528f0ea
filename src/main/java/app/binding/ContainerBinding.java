/*
 * Pairs a root view group with an untyped content object for several layouts, and getRoot casts
 * the root to the container type that the variant implies.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ViewGroup rootView;

  public final Object content;

  public ContainerBinding(ViewGroup rootView, Object content, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variant 0 and any unknown value cast to ConstraintLayout, 1 to FrameLayout and 2 to
    // CardView; a root of another type throws ClassCastException here.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (FrameLayout) rootView;
      case 2:
        return (CardView) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}
