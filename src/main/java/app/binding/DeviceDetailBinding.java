/*
 * Collects the device detail screen's views into public final fields: the included headbar
 * binding, the device images and name, three RecyclerView lists, the connection status row and a
 * copy text. The caller looks each view up and passes it in, and getRoot returns the LinearLayout
 * root typed as View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

import headbar.HeadbarBinding;

/** Binding of activity_device_detail (the layout's role of the merged ChangePasswordBinding). */
public final class DeviceDetailBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final HeadbarBinding deviceDetailToolbar;
  public final ImageView ivDevice;
  public final ImageView ivDeviceDisconnectDown;
  public final ImageView ivDeviceDisconnectUp;
  public final TextView ivDeviceReName;
  public final RecyclerView rvDate;
  public final RecyclerView rvProduct;
  public final RecyclerView rvVersion;
  public final SuperTextView stConnectStatus;
  public final TextView tvCopy;

  /**
   * Stores each argument unchecked. rvDate, rvProduct and rvVersion are adjacent RecyclerViews, so
   * the caller's order decides which list each field refers to, and a swap still compiles.
   */
  public DeviceDetailBinding(LinearLayout rootView, HeadbarBinding deviceDetailToolbar,
      ImageView ivDevice, ImageView ivDeviceDisconnectDown, ImageView ivDeviceDisconnectUp,
      TextView ivDeviceReName, RecyclerView rvDate, RecyclerView rvProduct, RecyclerView rvVersion,
      SuperTextView stConnectStatus, TextView tvCopy) {
    this.rootView = rootView;
    this.deviceDetailToolbar = deviceDetailToolbar;
    this.ivDevice = ivDevice;
    this.ivDeviceDisconnectDown = ivDeviceDisconnectDown;
    this.ivDeviceDisconnectUp = ivDeviceDisconnectUp;
    this.ivDeviceReName = ivDeviceReName;
    this.rvDate = rvDate;
    this.rvProduct = rvProduct;
    this.rvVersion = rvVersion;
    this.stConnectStatus = stConnectStatus;
    this.tvCopy = tvCopy;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
