/*
 * Checks a confirmed low alarm threshold against the current high threshold, then shows it and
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
 * 低温报警编辑框内容确认后的回调
 * */
public final class LowAlarmEditCallback implements DialogUtil.OnEditDialogClickListener {

    public final LowAlarmClickListener owner;
    public LowAlarmEditCallback(final LowAlarmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSureClickListener(final String str) {
        final TempAlarmActivity activity = owner.activity;
        final MMKV mmkv = activity.mmkv;
        // Both values are parsed with Float.parseFloat, so non-numeric text throws
        // NumberFormatException. The new low must be strictly below the current high: low 50 with
        // high 50 is rejected with a toast, and nothing changes.
        final float newLowAlarmValue = Float.parseFloat(str);
        final float highAlarmValue = Float.parseFloat(activity.highTempText);

        if (newLowAlarmValue >= highAlarmValue) {
            AppUtil.showCenterToast(activity.getString(com.gartelor.reslibrary.R.string.low_alarm_more_than_high_alarm));
            return;
        }

        // The raw text updates the activity field and the summary view. The stored value is first
        // passed through dealTempWithUnit with the saved TEMP_UNIT (default UNITC) and UNITC, then
        // written as a float under ALERT_LOW_TEMP_VALUE.
        activity.lowTempText = str;
        activity.binding.summaryView.setText(str);
        final String dealTemp = BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT",
                        TempUnit.UNITC.toString()), str,
                TempUnit.UNITC.toString());
        mmkv.encode("ALERT_LOW_TEMP_VALUE", Float.parseFloat(dealTemp));
    }

    @Override
    public void onCancelClickListener() {

    }
}
