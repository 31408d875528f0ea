/*
 * Confirms the high-alarm edit dialog. A value that is not strictly above the owner's low
 * threshold is refused with a toast. Otherwise the text is shown as typed and stored as
 * highTempThreshold after conversion from the saved TEMP_UNIT to Celsius.
 */
package com.dalvitro.previewmodule.base;

import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.rootbaselibrary.global.TempUnit;
import com.gartelor.reslibrary.R;

public final class HighAlarmEditListener implements DialogUtil.OnEditDialogClickListener {

    public final TempOperateSettingDialog owner;

    public HighAlarmEditListener(TempOperateSettingDialog owner){
        this.owner = owner;
    }

    @Override
    public void onSureClickListener(String value) {
        if (owner.tempSetInfo.lowTempThreshold >= Float.parseFloat(value)) {
            AppUtil.showCenterToast(owner.getContext().getString(R.string.high_alarm_less_than_low_alarm));
        } else {
            owner.highTempValueView.setText(value);
            // When no TEMP_UNIT has been saved, the unit defaults to Celsius.
            String tempUint = owner.mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
            String valueC = TempUnitUtils.convertTemp(tempUint, value, TempUnit.UNITC.toString());
            owner.tempSetInfo.highTempThreshold = Float.parseFloat(valueC);
        }
    }

    @Override
    public void onCancelClickListener() {

    }
}
