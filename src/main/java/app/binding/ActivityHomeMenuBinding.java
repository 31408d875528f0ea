/*
 * Holds the views of the home menu screen as public final fields, so the activity can reach them
 * without repeated lookups. The constructor receives every view already found, and getRoot returns
 * the ConstraintLayout that contains them. Nothing here inflates a layout or searches for ids, so
 * whoever builds the binding decides which view lands in which field.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.youth.banner.Banner;

/**
 * Views of activity_home_menu, in the order HomePageActivity passes them. One binding per layout:
 * the decompiled code had merged five layouts into one class (ChangePasswordBinding).
 */
public final class ActivityHomeMenuBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Banner bannr;

    @NonNull
    public final Button btCamera;

    @NonNull
    public final ImageView ivDevice;

    @NonNull
    public final ImageView ivDeviceDisconnectDown;

    @NonNull
    public final ImageView ivDeviceDisconnectUp;

    // the device name label
    @NonNull
    public final TextView ivDeviceReName;

    @NonNull
    public final SuperTextView stAlbum;

    @NonNull
    public final SuperTextView stCommunity;

    @NonNull
    public final SuperTextView stConnectStatus;

    @NonNull
    public final SuperTextView stSetting;

    public ActivityHomeMenuBinding(@NonNull ConstraintLayout rootView, @NonNull Banner bannr, @NonNull Button btCamera,
                                   @NonNull ImageView ivDevice, @NonNull ImageView ivDeviceDisconnectDown,
                                   @NonNull ImageView ivDeviceDisconnectUp, @NonNull TextView ivDeviceReName,
                                   @NonNull SuperTextView stAlbum, @NonNull SuperTextView stCommunity,
                                   @NonNull SuperTextView stConnectStatus, @NonNull SuperTextView stSetting) {
        this.rootView = rootView;
        this.bannr = bannr;
        this.btCamera = btCamera;
        this.ivDevice = ivDevice;
        this.ivDeviceDisconnectDown = ivDeviceDisconnectDown;
        this.ivDeviceDisconnectUp = ivDeviceDisconnectUp;
        this.ivDeviceReName = ivDeviceReName;
        this.stAlbum = stAlbum;
        this.stCommunity = stCommunity;
        this.stConnectStatus = stConnectStatus;
        this.stSetting = stSetting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type narrows ViewBinding's View to ConstraintLayout, so callers can use
        // layout-specific methods without a cast.
        return rootView;
    }
}
