/*
 * Negative-button handler that dismisses its dialog. Every kind, including values other than 0 and
 * 1, ends in the same dismiss call, so kind does not change the outcome.
 */
package listeners;

import android.content.DialogInterface;

import com.dalvitro.p2plus.login.LoginOutActivity;
import com.dalvitro.settingmodule.device.DeviceDetailActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissDialogListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int currentKind = this.kind;
        // The constants read in the first two branches do not affect what happens.
        switch (currentKind) {
            case 0:
                int defaultInt = DeviceDetailActivity.DEFAULT_INT;
                dialogInterface.dismiss();
                return;
            case 1:
                int defaultFlag = LoginOutActivity.DEFAULT_FLAG;
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
