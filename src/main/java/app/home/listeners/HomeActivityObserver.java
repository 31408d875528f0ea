/*
 * Routes two LiveData streams into HomeActivity state, with the constructor's type choosing which
 * one. Type 0 handles USB monitor states: attach records the connection in MMKV and hands off to
 * the activity, connect is only logged, and cancel or detach shows the disconnect dialog, cancels
 * the countdown and resets the shared load state. Other types show or dismiss the
 * permission-denied dialog from a Boolean. Both dialogs are cached on the activity, so later
 * events reuse them.
 */
package app.home.listeners;

import android.app.Dialog;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.DialogUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.common.rootbaselibrary.global.USBMonitorState;
import com.dalvitro.p2plus.home.HomeActivity;
import com.elbenex.album.global.LoadViewState;

public final class HomeActivityObserver implements Observer {
    public final int type;
    public final HomeActivity activity;

    // type 0: observes the USB monitor state, otherwise the permission-denied flag
    public HomeActivityObserver(HomeActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object arg) {
        switch (this.type) {
            case 0: {
                USBMonitorState state = (USBMonitorState) arg;
                LogUtils.i("USB_DEVICE_STATE = " + state.toString() + " currentLoadViewState = "
                        + BaseApplication.getInstance().currentLoadViewState);
                // Any state other than the four compared here falls through to the return with
                // only the log line.
                if (USBMonitorState.ONATTACH == state) {
                    activity.mmkv.encode("save_usb_status", true);
                    activity.onUsbAttached();
                } else if (USBMonitorState.ONCONNECT == state) {
                    LogUtils.e("ONCONNECT");
                } else if (USBMonitorState.ONCANCEL == state || USBMonitorState.ONDETTACH == state) {
                    // The dialog is built once and kept on the activity, and the isShowing check
                    // keeps a repeated detach from calling show on a dialog that is already
                    // visible.
                    if (activity.disconnectDialog == null) {
                        activity.disconnectDialog = DialogUtil.showDisconnectDialog(activity, new HomeNoticeDialogListener(activity));
                    }
                    if (!activity.disconnectDialog.isShowing()) {
                        activity.disconnectDialog.show();
                    }
                    activity.countDownTimer.cancel();
                    activity.mmkv.encode("save_usb_status", false);
                    LogUtils.d("currentLoadViewState = " + BaseApplication.getInstance().currentLoadViewState);
                    LoadViewState currentLoadViewState = BaseApplication.getInstance().currentLoadViewState;
                    LoadViewState noData = LoadViewState.NO_DATA;
                    // The shared BaseApplication field is set to NO_DATA after a disconnect, and
                    // the comparison only skips a redundant write.
                    if (currentLoadViewState != noData) {
                        BaseApplication.getInstance().currentLoadViewState = noData;
                    }
                    MMKVUtil.getInstance().putBoolean("DISCONNECTED_FROM_HOME_ACTIVITY", true);
                }
                return;
            }
            default: {
                Boolean denied = (Boolean) arg;
                // True creates the dialog only when none is cached. False dismisses a showing
                // dialog and clears the field, so the next denial builds a fresh dialog, while a
                // cached dialog that is not showing is kept.
                if (denied) {
                    if (activity.permissionDeniedDialog == null) {
                        activity.permissionDeniedDialog = DialogUtil.showPermissionDeniedDialog(activity);
                    }
                } else {
                    Dialog dialog = activity.permissionDeniedDialog;
                    if (dialog != null && dialog.isShowing()) {
                        activity.permissionDeniedDialog.dismiss();
                        activity.permissionDeniedDialog = null;
                    }
                }
            }
        }
    }
}
