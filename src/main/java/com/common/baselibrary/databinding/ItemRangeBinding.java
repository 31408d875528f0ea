/*
 * Holds the item_range layout, whose LinearLayout root contains a single required text view.
 * inflate builds the hierarchy and passes it to bind, which checks that text view and returns the
 * holder.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

import views.ViewFinder;

public final class ItemRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  private ItemRangeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent would reach addView on null, which is why the
    // one-argument overload passes false.
    View root = inflater.inflate(R.layout.item_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required view, the id in any exception message from this method can only be
      // tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewFinder.find(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Unlike most of the bindings here, this root is cast to LinearLayout, so the inflated root
      // must be of that type.
      return new ItemRangeBinding((LinearLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
