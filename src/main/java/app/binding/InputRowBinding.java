/*
 * Binds a ConstraintLayout row with a title, a target label and a nested view. One constructor
 * takes the variant explicitly; the other fixes variant 2, where fivView is a nested
 * ForwardItemBinding and layoutChooseAdvance an EditText.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputRowBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final View layoutChooseAdvance;

  /**
   * Typed Object so that it can hold either a view or, in variant 2, a whole ForwardItemBinding;
   * callers cast it after checking variant.
   */
  public final Object fivView;

  public final View layoutRoot;

  public final TextView tvAdvanceTitle;

  public final TextView tvAdvanceTo;

  public InputRowBinding(ConstraintLayout rootView, View layoutChooseAdvance, Object fivView,
      View layoutRoot, TextView tvAdvanceTitle, TextView tvAdvanceTo, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.layoutChooseAdvance = layoutChooseAdvance;
    this.fivView = fivView;
    this.layoutRoot = layoutRoot;
    this.tvAdvanceTitle = tvAdvanceTitle;
    this.tvAdvanceTo = tvAdvanceTo;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The argument order differs from the general constructor: layoutRoot comes last here, after
   * tvAdvanceTo.
   */
  public InputRowBinding(@NonNull ConstraintLayout rootView, @NonNull EditText layoutChooseAdvance,
      @NonNull ForwardItemBinding fivView, @NonNull TextView tvAdvanceTitle,
      @NonNull TextView tvAdvanceTo, @NonNull TextView layoutRoot) {
    variant = 2;
    this.rootView = rootView;
    this.layoutChooseAdvance = layoutChooseAdvance;
    this.fivView = fivView;
    this.tvAdvanceTitle = tvAdvanceTitle;
    this.tvAdvanceTo = tvAdvanceTo;
    this.layoutRoot = layoutRoot;
  }
}
