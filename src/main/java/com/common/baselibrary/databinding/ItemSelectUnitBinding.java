/*
 * Binds the item_select_unit layout: a content text view plus two plain View fields, vLineBottom
 * and vLineTop, under a ConstraintLayout root. inflate feeds bind, and bind checks the three ids
 * in the order content, bottom, top before it builds the holder.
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

public final class ItemSelectUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContentItem;

  @NonNull
  public final View vLineBottom;

  @NonNull
  public final View vLineTop;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded.
   * The fields therefore never hold null.
   */
  private ItemSelectUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContentItem, @NonNull View vLineBottom, @NonNull View vLineTop) {
    this.rootView = rootView;
    this.tvContentItem = tvContentItem;
    this.vLineBottom = vLineBottom;
    this.vLineTop = vLineTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent but not attached here. Only a true attachToParent
    // adds it, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_select_unit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectUnitBinding bind(@NonNull View rootView) {
    int id;
    // Order decides which id is reported: if both v_line_bottom and v_line_top are missing, the
    // message names v_line_bottom, because it is checked first and the block is left at once.
    missingId: {
      id = R.id.tv_content_item;
      TextView tvContentItem = ViewFinder.find(rootView, id);
      if (tvContentItem == null) {
        break missingId;
      }

      id = R.id.v_line_bottom;
      View vLineBottom = ViewFinder.find(rootView, id);
      if (vLineBottom == null) {
        break missingId;
      }

      id = R.id.v_line_top;
      View vLineTop = ViewFinder.find(rootView, id);
      if (vLineTop == null) {
        break missingId;
      }

      return new ItemSelectUnitBinding((ConstraintLayout) rootView, tvContentItem, vLineBottom,
          vLineTop);
    }
    // id still holds the failed lookup's id because it is declared outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
