/*
 * Holds the temperature-unit screen's views, the included headbar binding and three SuperTextView
 * rows, as public final fields set once, with getRoot returning the ConstraintLayout root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

import headbar.HeadbarBinding;

/** Binding of activity_temp_unit; labelView is the Kelvin row stUnitK. */
public final class TempUnitBinding implements ViewBinding {
  public final ConstraintLayout rootView;
  public final HeadbarBinding headbar;
  public final SuperTextView unitCView;
  public final SuperTextView unitFView;
  public final SuperTextView labelView;

  /**
   * The parameters unitC, unitF and unitK map to unitCView, unitFView and labelView in that order.
   * All three share one type, so a swap still compiles.
   */
  public TempUnitBinding(ConstraintLayout rootView, HeadbarBinding headbar, SuperTextView unitC,
      SuperTextView unitF, SuperTextView unitK) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.unitCView = unitC;
    this.unitFView = unitF;
    this.labelView = unitK;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
