/*
 * Binds the help_dialog layout, holding its root ConstraintLayout together with an image view and
 * a linear layout found by id. Inflation, detached or attached to a parent, always hands the root
 * to bind, which either returns a complete holder or throws.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class HelpDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final LinearLayout llContent;

  private HelpDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClean,
      @NonNull LinearLayout llContent) {
    this.rootView = rootView;
    this.ivClean = ivClean;
    this.llContent = llContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false lets the inflater fit the root to that
    // parent without adding it. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_clean;
      ImageView ivClean = ViewFinder.find(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewFinder.find(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      return new HelpDialogBinding((ConstraintLayout) rootView, ivClean, llContent);
    }
    // This is reached only through a break, after one lookup returned null. getResourceName turns
    // the failed id into its resource name for the message; for example, if iv_clean is found and
    // ll_content is not, ll_content is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
