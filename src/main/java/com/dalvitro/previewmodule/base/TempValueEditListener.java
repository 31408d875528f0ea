/*
 * Confirms the temperature-correction edit dialog. The text is shown exactly as typed, then
 * converted from the saved TEMP_UNIT to Celsius before it is stored as corrTemp. When no unit has
 * been saved, Celsius is assumed, so the value passes through as Celsius.
 */
package com.dalvitro.previewmodule.base;

import com.common.baselibrary.util.DialogUtil;
import com.common.rootbaselibrary.global.TempUnit;

/**
 * 温度值编辑选中监听类
 */
public final class TempValueEditListener implements DialogUtil.OnEditDialogClickListener {

    public final TempOperateSettingDialog owner;

    public TempValueEditListener(TempOperateSettingDialog owner){
        this.owner = owner;
    }

    @Override
    public void onSureClickListener(String value) {
        owner.corrTempValueView.setText(value);
        String tempUint = owner.mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        String valueC = TempUnitUtils.convertTemp(tempUint, value, TempUnit.UNITC.toString());
        owner.tempSetInfo.corrTemp = Float.parseFloat(valueC);
    }

    @Override
    public void onCancelClickListener() {

    }
}
