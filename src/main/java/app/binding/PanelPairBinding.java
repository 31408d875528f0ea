/*
 * Pairs a ConstraintLayout root with one RelativeLayout panel; inflate() builds variant 1 from a
 * layout resource after checking that its required child views exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tm.p2s.R;

import views.ViewFinder;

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

  /**
   * Inflates activity_home (variant 1): the side-menu button over the fragment container.
   */
  public static PanelPairBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the inflated view comes back detached, and its
    // root layout attributes have no parent to resolve against.
    View root = inflater.inflate(R.layout.activity_home, null, false);
    // id is reassigned before each lookup so that the exception names the view that was missing;
    // if rlSideMenu is found but flContentContainer is not, the message names flContentContainer,
    // which must exist even though it is not stored.
    int id = R.id.rlSideMenu;
    RelativeLayout rlSideMenu = (RelativeLayout) ViewFinder.findChildViewById(root, id);
    if (rlSideMenu != null) {
      id = R.id.flContentContainer;
      if (ViewFinder.findChildViewById(root, id) != null) {
        return new PanelPairBinding((ConstraintLayout) root, rlSideMenu, 1);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
