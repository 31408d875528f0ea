/*
 * Handles the confirm dialog shown before anti-burn protection is turned off. Confirming stores
 * false under ANTI_BURN_PROT, and cancelling sets the owner activity's rowFive switch back to the
 * isChecked value passed in.
 */
package app.tempset;

import androidx.appcompat.widget.SwitchCompat;

import com.common.baselibrary.util.DialogUtil;

/**
 * 关闭防烧灼后的确认回调，开启防烧灼不需要弹窗
 * */
public final class AntiBurnDialogCallback implements DialogUtil.OnNoticeDialogClickListener {
    public final TempSetClickListener owner;

    /**
     * The stored flag read before the dialog opened, used to restore the switch on cancel.
     */
    public final boolean isChecked;

    public AntiBurnDialogCallback(final TempSetClickListener owner, final boolean isChecked) {
        this.owner = owner;
        this.isChecked = isChecked;
    }

    @Override
    public void onSureClickListener() {
        owner.activity.kv.encode("ANTI_BURN_PROT", false);

    }

    @Override
    public void onCancelClickListener() {
        // 恢复开关
        ((SwitchCompat) owner.activity.binding.rowFive).setChecked(isChecked);

    }
}
