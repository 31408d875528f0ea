/*
 * Wraps the views of the fragment_switch layout by inflating or taking a root view, looking up its
 * two check boxes by id and keeping them with the root in one immutable holder. Both inflate
 * overloads end in bind, so every instance passes the same null checks. bind can also wrap a view
 * that was inflated elsewhere.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class FragmentSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cBOff;

  @NonNull
  public final AppCompatCheckBox cBOn;

  @NonNull
  public final ConstraintLayout clSwitch;

  private FragmentSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cBOff, @NonNull AppCompatCheckBox cBOn,
      @NonNull ConstraintLayout clSwitch) {
    this.rootView = rootView;
    this.cBOff = cBOff;
    this.cBOn = cBOn;
    this.clSwitch = clSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so layout params can be built for it. Attaching is done
    // by hand below, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed. For example, if cBOff is found but cBOn is not, the exception names cBOn.
    missingId: {
      id = R.id.cBOff;
      AppCompatCheckBox cBOff = ViewFinder.find(rootView, id);
      if (cBOff == null) {
        break missingId;
      }

      id = R.id.cBOn;
      AppCompatCheckBox cBOn = ViewFinder.find(rootView, id);
      if (cBOn == null) {
        break missingId;
      }

      // The root layout itself is the switch container.
      ConstraintLayout clSwitch = (ConstraintLayout) rootView;

      // The root must really be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException instead of the missing-view error.
      return new FragmentSwitchBinding((ConstraintLayout) rootView, cBOff, cBOn, clSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
