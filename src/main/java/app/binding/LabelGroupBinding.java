/*
 * Binds a group of labelled rows under one root for several layouts; the general constructor
 * accepts any variant, while the other fixes 0 with SuperTextView rows and a RelativeLayout edit
 * row. getRoot casts the root according to variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

public final class LabelGroupBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ViewGroup rootView;

  public final View stvArea;

  public final View stvCreate;

  public final View stvHide;

  public final View stvShow;

  public final View stvStart;

  public final View stvEdit;

  /**
   * Variants 0 and 1 need a ConstraintLayout root and any other value a CardView, or getRoot
   * throws ClassCastException.
   */
  public LabelGroupBinding(ViewGroup rootView, TextView stvArea, TextView stvCreate,
      TextView stvHide, TextView stvShow, TextView stvStart, View stvEdit, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.stvArea = stvArea;
    this.stvCreate = stvCreate;
    this.stvHide = stvHide;
    this.stvShow = stvShow;
    this.stvStart = stvStart;
    this.stvEdit = stvEdit;
  }

  /**
   * The parameter order differs from the general constructor: stvEdit comes right after stvCreate
   * instead of last.
   */
  public LabelGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SuperTextView stvArea, @NonNull SuperTextView stvCreate,
      @NonNull RelativeLayout stvEdit, @NonNull SuperTextView stvHide,
      @NonNull SuperTextView stvShow, @NonNull SuperTextView stvStart) {
    variant = 0;
    this.rootView = rootView;
    this.stvArea = stvArea;
    this.stvCreate = stvCreate;
    this.stvEdit = stvEdit;
    this.stvHide = stvHide;
    this.stvShow = stvShow;
    this.stvStart = stvStart;
  }

  @NonNull
  @Override
  public View getRoot() {
    // Only 0 and 1 map to ConstraintLayout; every other value, negative ones included, falls to
    // CardView.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      default:
        return (CardView) rootView;
    }
  }
}
