/*
 * Binds a layout whose only view is its TextView root, so getRoot and tvNotificationContent return
 * the same object. inflate loads R.layout.layout_notification and passes the result to bind, which
 * needs no child lookups.
 */
package com.common.baselibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.R;

public final class LayoutNotificationBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNotificationContent;

  private LayoutNotificationBinding(@NonNull TextView rootView,
      @NonNull TextView tvNotificationContent) {
    this.rootView = rootView;
    this.tvNotificationContent = tvNotificationContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind gets the TextView itself; a true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotificationBinding bind(@NonNull View rootView) {
    // bind makes no lookups, so this explicit check is its only guard against a null root; casting
    // null would not fail by itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The content view is the root itself; the cast throws ClassCastException if the layout's root
    // is not a TextView.
    TextView tvNotificationContent = (TextView) rootView;

    return new LayoutNotificationBinding((TextView) rootView, tvNotificationContent);
  }
}
