/*
 * Item-click handler for DeviceDetailActivity's settings lists. Action 0 serves the
 * firmware-upgrade row and any other action serves the restore-settings row. Each branch matches
 * the clicked SettingUiBean by comparing its uiName with a localized string, so a row with another
 * name does nothing. The firmware branch throttles clicks through the activity's lastClickTime and
 * starts an update check. The restore branch opens a confirmation dialog whose buttons use
 * ConfirmDialogListener and DismissDialogListener, both with kind 0.
 */
package listeners;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.update.UpdateFromWhere;
import com.common.baselibrary.util.AppUtil;
import com.common.rootbaselibrary.bean.SettingUiBean;
import com.common.rootbaselibrary.callback.OnItemClickListener;
import com.gartelor.reslibrary.R;
import com.dalvitro.settingmodule.device.DeviceDetailActivity;
import com.dalvitro.updatelibrary.util.NetWorkUtils;

public final class SettingItemClickListener implements OnItemClickListener {
    public final int action;
    public final DeviceDetailActivity activity;

    public SettingItemClickListener(DeviceDetailActivity deviceDetailActivity, int i) {
        this.action = i;
        this.activity = deviceDetailActivity;
    }

    @Override
    public final void onItemClick(int i, Object obj) {
        int currentAction = this.action;
        DeviceDetailActivity deviceDetailActivity = this.activity;
        SettingUiBean settingUiBean = (SettingUiBean) obj;
        switch (currentAction) {
            case 0:
                int defaultInt = DeviceDetailActivity.DEFAULT_INT;
                Object[] logArgs = new Object[1];
                StringBuilder sb = new StringBuilder();
                deviceDetailActivity.getClass();
                // This logs only whether the row is the software-version row, as a boolean, and
                // does no branching.
                sb.append("bean.uiName = " + settingUiBean.uiName.equals(deviceDetailActivity.getString(R.string.soft_Version)));
                logArgs[0] = sb.toString();
                LogUtils.e(logArgs);
                if (settingUiBean.uiName.equals(deviceDetailActivity.getString(R.string.firmware_upgrade))) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // A click within 2000 ms of the last accepted one is dropped. For example,
                    // with a last click at 10000 and now at 11500, 1500 < 2000, so it returns.
                    // lastClickTime moves only on accepted clicks.
                    if (currentTimeMillis - deviceDetailActivity.lastClickTime < 2000) {
                        LogUtils.e("click too fast, so return");
                        return;
                    }
                    deviceDetailActivity.lastClickTime = currentTimeMillis;
                    LogUtils.d("hard_version");
                    // Only P3 and P1 devices run the check. Other devices still record the click
                    // time and then do nothing more.
                    if (AppUtil.isP3Device() || AppUtil.isP1Device()) {
                        // Passes the current network availability, 1.0f, the global update-toast
                        // setting, false, and CLICK_UPDATE as the source.
                        deviceDetailActivity.dealVersionUpdateCheck(NetWorkUtils.isNetworkAvailable(deviceDetailActivity), 1.0f, Constant.SHOW_UPDATE_TOAST, false, UpdateFromWhere.CLICK_UPDATE);
                        return;
                    }
                    return;
                }
                return;
            default:
                int defaultIntRestore = DeviceDetailActivity.DEFAULT_INT;
                deviceDetailActivity.getClass();
                if (settingUiBean.uiName.equals(deviceDetailActivity.getString(R.string.restore_setting))) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(deviceDetailActivity);
                    String title = deviceDetailActivity.getString(R.string.tips);
                    builder.setTitle(title);
                    builder.setMessage(deviceDetailActivity.getText(R.string.are_you_sure_to_restore_the_origin_settings));
                    // Confirm runs the kind-0 settings reset in ConfirmDialogListener, and cancel
                    // only dismisses the dialog.
                    builder.setPositiveButton(deviceDetailActivity.getString(R.string.confirm), new ConfirmDialogListener(deviceDetailActivity, 0));
                    builder.setNegativeButton(deviceDetailActivity.getString(R.string.cancel), new DismissDialogListener(0));
                    builder.create().show();
                    return;
                }
                return;
        }
    }
}
