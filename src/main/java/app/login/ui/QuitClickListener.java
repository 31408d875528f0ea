/*
 * Asks the user to confirm quitting from the user info screen. The confirm button gets a
 * ConfirmDialogListener that holds this listener with kind 1, and the cancel button gets a dismiss
 * listener with kind 2. What happens on confirm is decided by ConfirmDialogListener.
 */
package app.login.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.p2plus.login.UserInfoActivity;
import com.tm.p2s.R;
import listeners.ConfirmDialogListener;
import listeners.DismissDialogListener;

public final class QuitClickListener extends BaseActivity.NoDoubleClickListener {
    public final UserInfoActivity activity;

    public QuitClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        final UserInfoActivity local = this.activity ;
        final AlertDialog.Builder builder = new AlertDialog.Builder(local);
        builder.setTitle(local.getString(R.string.tips));
        builder.setMessage(builder.getContext().getText(R.string.quit_tips));
        final String string = local.getString(R.string.confirm);
        final ConfirmDialogListener confirmListener = new ConfirmDialogListener(this, 1);
        builder.setPositiveButton(string, confirmListener);
        final String string2 = local.getString(R.string.cancel);
        final DismissDialogListener cancelListener = new DismissDialogListener(2);
        builder.setNegativeButton(string2, cancelListener);
        builder.create().show();
    }
}
