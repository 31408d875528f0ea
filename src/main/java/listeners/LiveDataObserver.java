/*
 * Observes LiveData for several screens, and kind picks both the expected activity type and the
 * reaction. Kind 0 puts a version string into a DeviceDetailActivity's firmware row, kinds 1 and 2
 * ask HelpActivity or VersionInfoActivity to refresh, kind 3 shows a permission notice on
 * HomePageActivity, and any other kind finishes a UserInfoActivity logout. The activity is cast on
 * each change, so kind must match the activity passed in.
 */
package listeners;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.DialogUtil;
import com.common.rootbaselibrary.bean.SettingUiBean;
import com.gartelor.reslibrary.R;
import com.dalvitro.p2plus.home.HomePageActivity;
import com.dalvitro.p2plus.login.UserInfoActivity;
import com.dalvitro.settingmodule.device.DeviceDetailActivity;
import com.dalvitro.settingmodule.help.HelpActivity;
import com.dalvitro.settingmodule.help.VersionInfoActivity;

public final class LiveDataObserver implements Observer {
    public final int kind;
    public final BaseActivity activity;

    public LiveDataObserver(BaseActivity baseActivity, int i) {
        this.kind = i;
        this.activity = baseActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = this.activity;
        switch (this.kind) {
            case 0:
                // For kind 0 the observed value must be a String, or this cast throws.
                String str = (String) obj;
                LogUtils.d("UpdateHelper version = " + str);
                int defaultInt = DeviceDetailActivity.DEFAULT_INT;
                DeviceDetailActivity deviceDetailActivity = (DeviceDetailActivity) baseActivity;
                LogUtils.d("UpdateHelper versionAdapter size" + deviceDetailActivity.settingAdapter.items.size());
                SettingUiBean settingUiBean = new SettingUiBean(R.drawable.firmware_upgrade, deviceDetailActivity.getString(R.string.firmware_upgrade), str, false);
                // Replaces index 2 of settingList, so the list must already hold at least three
                // rows or set throws. Setting the adapter again makes the RecyclerView bind the
                // rows anew.
                deviceDetailActivity.settingList.set(2, settingUiBean);
                ((RecyclerView) deviceDetailActivity.binding.rvVersion).setAdapter(deviceDetailActivity.settingAdapter);
                return;
            case 1:
                int defaultState = HelpActivity.DEFAULT_STATE;
                ((HelpActivity) baseActivity).updateOtgItem();
                return;
            case 2:
                int defaultValue = VersionInfoActivity.DEFAULT_VALUE;
                ((VersionInfoActivity) baseActivity).updateVersionInfo();
                return;
            case 3:
                HomePageActivity homePageActivity = (HomePageActivity) baseActivity;
                // The returned dialog is kept in the activity's dialog field so the activity can
                // reach it later.
                homePageActivity.dialog = DialogUtil.showPermissionNotification(homePageActivity, homePageActivity.getString(com.tm.p2s.R.string.read_write_permission_notification));
                return;
            default:
                UserInfoActivity userInfoActivity = (UserInfoActivity) baseActivity;
                // Marks the logout as under way and drops the cached login data before the screen
                // closes.
                userInfoActivity.isLoggingOut = true;
                userInfoActivity.loginData = null;
                userInfoActivity.finish();
                return;
        }
    }
}
