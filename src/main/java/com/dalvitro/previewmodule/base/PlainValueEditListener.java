/*
 * Confirms the distance edit dialog by showing the entered text and storing its parsed float as
 * the owner's corrDistance, with no unit conversion or range check.
 */
package com.dalvitro.previewmodule.base;

import com.common.baselibrary.util.DialogUtil;

public final class PlainValueEditListener implements DialogUtil.OnEditDialogClickListener {

    public final TempOperateSettingDialog owner;

    public PlainValueEditListener(TempOperateSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSureClickListener(String value) {
        owner.corrDistanceValueView.setText(value);
        owner.tempSetInfo.corrDistance = Float.parseFloat(value);
    }

    @Override
    public void onCancelClickListener() {

    }
}
