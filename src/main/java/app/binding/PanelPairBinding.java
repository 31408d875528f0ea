package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class PanelPairBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final RelativeLayout panel;

  public PanelPairBinding(ConstraintLayout rootView, RelativeLayout panel, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.panel = panel;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The root field is already a ConstraintLayout, so unlike the switching bindings this needs no
    // cast and ignores variant.
    return rootView;
  }
}
