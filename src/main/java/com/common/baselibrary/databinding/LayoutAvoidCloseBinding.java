/*
 * Binds the layout_avoid_close layout: a ConstraintLayout root with two RoundTextView fields,
 * tevCancel and tevConfirm, and a plain TextView, tevContent. Instances come only from bind,
 * directly or after inflate, and hold every view non-null.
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
import com.flyco.roundview.RoundTextView;

import views.ViewFinder;

public final class LayoutAvoidCloseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView tevCancel;

  @NonNull
  public final RoundTextView tevConfirm;

  @NonNull
  public final TextView tevContent;

  /**
   * All three views and the root are stored as given. bind has already rejected null lookups
   * before it calls this constructor.
   */
  private LayoutAvoidCloseBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView tevCancel, @NonNull RoundTextView tevConfirm,
      @NonNull TextView tevContent) {
    this.rootView = rootView;
    this.tevCancel = tevCancel;
    this.tevConfirm = tevConfirm;
    this.tevContent = tevContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvoidCloseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAvoidCloseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToParent true then adds the root with
    // addView, so the parent must not be null in that case.
    View root = inflater.inflate(R.layout.layout_avoid_close, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvoidCloseBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it runs. A break therefore leaves id at the first missing view,
    // tevCancel first, then tevConfirm, then tevContent.
    missingId: {
      id = R.id.tevCancel;
      RoundTextView tevCancel = ViewFinder.find(rootView, id);
      if (tevCancel == null) {
        break missingId;
      }

      id = R.id.tevConfirm;
      RoundTextView tevConfirm = ViewFinder.find(rootView, id);
      if (tevConfirm == null) {
        break missingId;
      }

      id = R.id.tevContent;
      TextView tevContent = ViewFinder.find(rootView, id);
      if (tevContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here. A root of another type throws
      // ClassCastException even though all three ids were found.
      return new LayoutAvoidCloseBinding((ConstraintLayout) rootView, tevCancel, tevConfirm,
          tevContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
