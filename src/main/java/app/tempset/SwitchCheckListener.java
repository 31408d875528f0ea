/*
 * Writes a switch's new checked state to storage. Each switch gets its own instance, told apart by
 * switchId, and the id decides both the key and which activity type supplies the store.
 */
package app.tempset;

import android.widget.CompoundButton;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.tempset.TempAlarmActivity;
import com.dalvitro.settingmodule.tempset.TempSetActivity;

/**
 * 温度设置相关开关的切换监听，合并为一个类
 * */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final BaseActivity activity;

    public final int switchId;  // 指示具体是哪个开关

    public SwitchCheckListener(final BaseActivity activity, final int switchId) {
        this.switchId = switchId;

        this.activity = activity;
    }


    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Ids 0 to 3 map to the high alarm, low alarm, audible and vibrate keys and need the
        // activity to be a TempAlarmActivity. Any other id casts the activity to TempSetActivity
        // and writes GLOBAL_TEMP_STATE, so a mismatched pair fails with ClassCastException.
        switch (switchId) {
            case 0:
                ((TempAlarmActivity) activity).mmkv.encode("ALERT_HIGH_TEMP_SWITCH", isChecked);
                break;
            case 1:
                ((TempAlarmActivity) activity).mmkv.encode("ALERT_LOW_TEMP_SWITCH", isChecked);
                break;
            case 2:
                ((TempAlarmActivity) activity).mmkv.encode("audible_alarm", isChecked);
                break;
            case 3:
                ((TempAlarmActivity) activity).mmkv.encode("vibrate_alarm", isChecked);
                break;
            default:
                ((TempSetActivity) activity).kv.encode("GLOBAL_TEMP_STATE", isChecked);
                break;
        }
    }
}
