/*
 * Confirms the radiation edit dialog by showing the entered text and storing its parsed float as
 * the owner's corrRadiation, without conversion or range check.
 */
package com.dalvitro.previewmodule.base;

import com.common.baselibrary.util.DialogUtil;

public final class ThresholdValueEditListener implements DialogUtil.OnEditDialogClickListener {

    public final TempOperateSettingDialog owner;

    public ThresholdValueEditListener(TempOperateSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSureClickListener(String value) {
        owner.corrRadiationValueView.setText(value);
        owner.tempSetInfo.corrRadiation = Float.parseFloat(value);
    }

    @Override
    public void onCancelClickListener() {

    }
}
