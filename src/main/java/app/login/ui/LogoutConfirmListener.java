/*
 * Runs when deletion is confirmed in the dialog. It sends the stored code in a deletion request
 * with a mode 0 callback, which handles the result, and then dismisses the dialog.
 */
package app.login.ui;

import android.content.DialogInterface;

import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.requestbody.LoginOutRq;
import com.dalvitro.p2plus.login.LoginOutActivity;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final LoginOutActivity activity;
    public final String code;

    public LogoutConfirmListener(LoginOutActivity activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final LoginOutActivity local = this.activity ;
        final String code = this.code;
        final LoginOutRq requestBody = new LoginOutRq(code);
        ApiManager.getInstance().writeOff(requestBody).call(new LogoutApiCallback(local, 0));
        // The dialog is dismissed as soon as call returns, without waiting for the callback.
        dialog.dismiss();
    }
}
