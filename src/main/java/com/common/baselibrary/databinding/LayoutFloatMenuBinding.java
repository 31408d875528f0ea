/*
 * Wraps the inflated float menu layout and gives typed references to its LinearLayout root, one
 * ImageView, one MarqueeTextView and a three-by-three grid of LinearLayout cells. Both inflate
 * overloads load R.layout.layout_float_menu and end in bind, which is also the entry point when
 * the view tree already exists. bind looks up each child once, so callers can then use the public
 * fields without further lookups. The fields are final and are set only by the private
 * constructor, which only bind calls.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

public final class LayoutFloatMenuBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot; bind casts the given view to LinearLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGlobalTemp;

  /**
   * The nine cell containers are named by row and column, each from 1 to 3; every one must exist
   * in the layout or bind throws before a binding is built.
   */
  @NonNull
  public final LinearLayout llRow1Column1;

  @NonNull
  public final LinearLayout llRow1Column2;

  @NonNull
  public final LinearLayout llRow1Column3;

  @NonNull
  public final LinearLayout llRow2Column1;

  @NonNull
  public final LinearLayout llRow2Column2;

  @NonNull
  public final LinearLayout llRow2Column3;

  @NonNull
  public final LinearLayout llRow3Column1;

  @NonNull
  public final LinearLayout llRow3Column2;

  @NonNull
  public final LinearLayout llRow3Column3;

  @NonNull
  public final MarqueeTextView tvGlobalTemp;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private LayoutFloatMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGlobalTemp,
      @NonNull LinearLayout llRow1Column1, @NonNull LinearLayout llRow1Column2,
      @NonNull LinearLayout llRow1Column3, @NonNull LinearLayout llRow2Column1,
      @NonNull LinearLayout llRow2Column2, @NonNull LinearLayout llRow2Column3,
      @NonNull LinearLayout llRow3Column1, @NonNull LinearLayout llRow3Column2,
      @NonNull LinearLayout llRow3Column3, @NonNull MarqueeTextView tvGlobalTemp) {
    this.rootView = rootView;
    this.ivGlobalTemp = ivGlobalTemp;
    this.llRow1Column1 = llRow1Column1;
    this.llRow1Column2 = llRow1Column2;
    this.llRow1Column3 = llRow1Column3;
    this.llRow2Column1 = llRow2Column1;
    this.llRow2Column2 = llRow2Column2;
    this.llRow2Column3 = llRow2Column3;
    this.llRow3Column1 = llRow3Column1;
    this.llRow3Column2 = llRow3Column2;
    this.llRow3Column3 = llRow3Column3;
    this.tvGlobalTemp = tvGlobalTemp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, goes in with attachToRoot false so the inflater can derive layout
    // params from it without adding the view; attaching is done separately below so that bind gets
    // this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.layout_float_menu, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the view that was missing,
    // skips the constructor and falls through to the throw below. Lookups run in a fixed order, so
    // only the first missing view is reported; if llRow1Column1 and tvGlobalTemp were both absent,
    // the message would name llRow1Column1.
    missingId: {
      id = R.id.ivGlobalTemp;
      ImageView ivGlobalTemp = ViewFinder.findView(rootView, id);
      if (ivGlobalTemp == null) {
        break missingId;
      }

      id = R.id.llRow1Column1;
      LinearLayout llRow1Column1 = ViewFinder.findView(rootView, id);
      if (llRow1Column1 == null) {
        break missingId;
      }

      id = R.id.llRow1Column2;
      LinearLayout llRow1Column2 = ViewFinder.findView(rootView, id);
      if (llRow1Column2 == null) {
        break missingId;
      }

      id = R.id.llRow1Column3;
      LinearLayout llRow1Column3 = ViewFinder.findView(rootView, id);
      if (llRow1Column3 == null) {
        break missingId;
      }

      id = R.id.llRow2Column1;
      LinearLayout llRow2Column1 = ViewFinder.findView(rootView, id);
      if (llRow2Column1 == null) {
        break missingId;
      }

      id = R.id.llRow2Column2;
      LinearLayout llRow2Column2 = ViewFinder.findView(rootView, id);
      if (llRow2Column2 == null) {
        break missingId;
      }

      id = R.id.llRow2Column3;
      LinearLayout llRow2Column3 = ViewFinder.findView(rootView, id);
      if (llRow2Column3 == null) {
        break missingId;
      }

      id = R.id.llRow3Column1;
      LinearLayout llRow3Column1 = ViewFinder.findView(rootView, id);
      if (llRow3Column1 == null) {
        break missingId;
      }

      id = R.id.llRow3Column2;
      LinearLayout llRow3Column2 = ViewFinder.findView(rootView, id);
      if (llRow3Column2 == null) {
        break missingId;
      }

      id = R.id.llRow3Column3;
      LinearLayout llRow3Column3 = ViewFinder.findView(rootView, id);
      if (llRow3Column3 == null) {
        break missingId;
      }

      id = R.id.tvGlobalTemp;
      MarqueeTextView tvGlobalTemp = ViewFinder.findView(rootView, id);
      if (tvGlobalTemp == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new LayoutFloatMenuBinding((LinearLayout) rootView, ivGlobalTemp, llRow1Column1,
          llRow1Column2, llRow1Column3, llRow2Column1, llRow2Column2, llRow2Column3, llRow3Column1,
          llRow3Column2, llRow3Column3, tvGlobalTemp);
    }
    // Turns the numeric id into its full resource name so the error message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
