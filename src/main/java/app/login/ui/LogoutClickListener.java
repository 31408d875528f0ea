/*
 * Starts account deletion from the deletion screen. It checks that a verification code was entered
 * and then shows a confirmation dialog. Confirming passes the code to LogoutConfirmListener, which
 * sends the request, and cancelling uses a dismiss listener. This method sends nothing itself.
 */
package app.login.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.AppUtil;
import com.dalvitro.p2plus.login.LoginOutActivity;
import com.tm.p2s.R;
import listeners.DismissDialogListener;

public final class LogoutClickListener extends BaseActivity.NoDoubleClickListener {
    public final LoginOutActivity activity;

    public LogoutClickListener(LoginOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        final LoginOutActivity local = activity ;
        final String s = local.binding.etCode.getText().toString();
        // An empty code stops here with a prompt, and no dialog is shown.
        if (TextUtils.isEmpty(s)) {
            AppUtil.showCenterToast(R.string.input_code);
            return;
        }
        // ask for confirmation before deleting the account
        final AlertDialog.Builder builder = new AlertDialog.Builder(local);
        builder.setTitle(local.getString(R.string.tips));
        builder.setMessage(builder.getContext().getText(R.string.logout_tips));
        final String string = local.getString(R.string.confirm);
        // The code is read once here, so edits made while the dialog is open are not sent.
        final LogoutConfirmListener confirmListener = new LogoutConfirmListener(local, s);
        builder.setPositiveButton(string, confirmListener);
        final String string2 = local.getString(R.string.cancel);
        final DismissDialogListener cancelListener = new DismissDialogListener(1);
        builder.setNegativeButton(string2, cancelListener);
        builder.create().show();
    }
}
