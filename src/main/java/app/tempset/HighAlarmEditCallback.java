/*
 * Checks a confirmed high alarm threshold against the current low threshold, then shows it and
 * saves it.
 */
package app.tempset;

import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.rootbaselibrary.global.TempUnit;
import com.dalvitro.settingmodule.tempset.TempAlarmActivity;
import com.tencent.mmkv.MMKV;

/**
 * 高温报警编辑框内容确认后的回调
 * */
public final class HighAlarmEditCallback implements DialogUtil.OnEditDialogClickListener {

    public final HighAlarmClickListener owner;

    public HighAlarmEditCallback(final HighAlarmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSureClickListener(final String str) {
        final TempAlarmActivity activity = owner.activity;
        final MMKV mmkv = activity.mmkv;
        // Both values are parsed with Float.parseFloat, so non-numeric text throws
        // NumberFormatException. The new high must be strictly above the current low: low 30 with
        // high 30 is rejected with a toast, and nothing changes.
        final float currentLowAlarm = Float.parseFloat(activity.lowTempText);
        final float currentHighAlarm = Float.parseFloat(str);
        if (currentLowAlarm >= currentHighAlarm) {
            AppUtil.showCenterToast(activity.getString(com.gartelor.reslibrary.R.string.high_alarm_less_than_low_alarm));
            return;
        }

        // The raw text updates the activity field and the title view. The stored value is first
        // passed through dealTempWithUnit with the saved TEMP_UNIT (default UNITC) and UNITC, then
        // written as a float under ALERT_HIGH_TEMP_VALUE.
        activity.highTempText = str;
        activity.binding.titleView.setText(str);
        final String dealTemp = BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT",
                        TempUnit.UNITC.toString()), str,
                TempUnit.UNITC.toString());
        mmkv.encode("ALERT_HIGH_TEMP_VALUE", Float.parseFloat(dealTemp));
    }

    @Override
    public void onCancelClickListener() {

    }
}
