/*
 * Binds a layout of four scale text views whose ConstraintLayout root is also exposed as clScale.
 * inflate always ends in bind. bind looks up the four text views in order and throws a
 * NullPointerException naming the first one absent. Otherwise it returns a holder whose fields are
 * fixed.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class TestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as getRoot(), because bind assigns the root itself here instead of looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout clScale;

  @NonNull
  public final TextView tvScale1;

  @NonNull
  public final TextView tvScale2;

  @NonNull
  public final TextView tvScale3;

  @NonNull
  public final TextView tvScale4;

  private TestBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clScale,
      @NonNull TextView tvScale1, @NonNull TextView tvScale2, @NonNull TextView tvScale3,
      @NonNull TextView tvScale4) {
    this.rootView = rootView;
    this.clScale = clScale;
    this.tvScale1 = tvScale1;
    this.tvScale2 = tvScale2;
    this.tvScale3 = tvScale3;
    this.tvScale4 = tvScale4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if given, only lends layout params, so inflate returns this layout's root for
    // bind. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    // A failed lookup breaks straight to the throw. For example, if only tvScale3 is absent,
    // tvScale1 and tvScale2 pass, and id is R.id.tvScale3 at the break.
    missingId: {
      // The root needs no lookup and sets no id. A non-ConstraintLayout root throws a
      // ClassCastException here, before any id check runs.
      ConstraintLayout clScale = (ConstraintLayout) rootView;

      id = R.id.tvScale1;
      TextView tvScale1 = ViewFinder.find(rootView, id);
      if (tvScale1 == null) {
        break missingId;
      }

      id = R.id.tvScale2;
      TextView tvScale2 = ViewFinder.find(rootView, id);
      if (tvScale2 == null) {
        break missingId;
      }

      id = R.id.tvScale3;
      TextView tvScale3 = ViewFinder.find(rootView, id);
      if (tvScale3 == null) {
        break missingId;
      }

      id = R.id.tvScale4;
      TextView tvScale4 = ViewFinder.find(rootView, id);
      if (tvScale4 == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. Both casts act on the same object,
      // so the earlier one has already checked the type.
      return new TestBinding((ConstraintLayout) rootView, clScale, tvScale1, tvScale2, tvScale3,
          tvScale4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
