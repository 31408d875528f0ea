/*
 * One object serves as both the list's item-click listener and the switch's change listener, and
 * both paths go through the shared SettingActivity. Clicks read its isP2Pro flag, and switch
 * changes write to its mmkv store.
 */
package settinglisteners;

import android.widget.CompoundButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.common.rootbaselibrary.bean.SettingUiBean;
import com.common.rootbaselibrary.callback.OnItemClickListener;
import com.dalvitro.settingmodule.SettingActivity;

/**
 * Settings home: a tap on one of the four groups opens its screen (device, image, temperature,
 * other); the professional-measurement switch is stored under TEMP_MEAS_PRO_MODE, which the preview
 * reads.
 */
public final class SettingItemClickListener implements OnItemClickListener<SettingUiBean>,
        SuperTextView.OnSwitchCheckedChangeListener {
    public final SettingActivity activity;

    public SettingItemClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, SettingUiBean item) {
        // position is the index of the tapped row; only 0 to 3 lead anywhere, and other values are
        // ignored.
        switch (position) {
            case 0:
                ARouter.getInstance().build("/setting/DeviceDetailActivity").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/setting/ImageSetActivity").navigation();
                break;
            case 2:
                ARouter.getInstance().build("/setting/TempSetActivity").navigation();
                break;
            case 3:
                // Only this route gets IS_P2_PRO, read from the activity at tap time so it carries
                // the flag's current value.
                ARouter.getInstance().build("/setting/OtherSettingActivity")
                        .withBoolean("IS_P2_PRO", activity.isP2Pro).navigation();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change is written as it happens; nothing here reads the value back.
        activity.mmkv.encode("TEMP_MEAS_PRO_MODE", isChecked);
    }
}
