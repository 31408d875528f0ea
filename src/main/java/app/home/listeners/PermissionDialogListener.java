/*
 * Handles the permission-explanation dialog buttons. Cancel stores PERMISSION_DENIED as true in
 * the observer's HomePageActivity MMKV store and reports the denial to the USB monitor manager.
 * Confirm asks the manager to continue after the explanation.
 */
package app.home.listeners;

import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.previewmodule.base.USBMonitorManager;

public final class PermissionDialogListener implements DialogUtil.OnNoticeDialogClickListener {
    public final PermissionExplainObserver activity;

    public PermissionDialogListener(PermissionExplainObserver activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancelClickListener() {
        activity.activity.mmkv.encode("PERMISSION_DENIED", true);
        USBMonitorManager.baseUSBMonitorManager.permissionDeniedChanged(true);
    }

    @Override
    public final void onSureClickListener() {
        USBMonitorManager.baseUSBMonitorManager.permissionAfterExplain();
    }
}
