/*
 * Confirms the low-alarm edit dialog. A value that is not strictly below the owner's high
 * threshold is refused with a toast. Otherwise the text is shown as typed and stored as
 * lowTempThreshold after conversion from the saved TEMP_UNIT, or Celsius if none is saved, to
 * Celsius.
 */
package com.dalvitro.previewmodule.base;

import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.rootbaselibrary.global.TempUnit;
import com.gartelor.reslibrary.R;

public final class LowAlarmEditListener implements DialogUtil.OnEditDialogClickListener {

    public final TempOperateSettingDialog owner;

    public LowAlarmEditListener(TempOperateSettingDialog owner){
        this.owner = owner;
    }

    @Override
    public void onSureClickListener(String value) {
        // Equal values are refused as well, and non-numeric text makes parseFloat throw
        // NumberFormatException.
        if (Float.parseFloat(value) >= owner.tempSetInfo.highTempThreshold) {
            AppUtil.showCenterToast(owner.getContext().getString(R.string.low_alarm_more_than_high_alarm));
        } else {
            owner.lowTempValueView.setText(value);
            String tempUint = owner.mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
            String valueC = TempUnitUtils.convertTemp(tempUint, value, TempUnit.UNITC.toString());
            owner.tempSetInfo.lowTempThreshold = Float.parseFloat(valueC);
        }
    }

    @Override
    public void onCancelClickListener() {

    }
}
