/*
 * Requests a verification code for account deletion once the user info has been loaded. With no
 * user info the click does nothing.
 */
package app.login.ui;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.http.ApiManager;
import com.dalvitro.p2plus.login.LoginOutActivity;

public final class LogoutCodeClickListener extends BaseActivity.NoDoubleClickListener {
    public final LoginOutActivity activity;

    public LogoutCodeClickListener(LoginOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        final LoginOutActivity local = activity ;
        if (local.userInfo != null) {
            // The send button is disabled before the request. LogoutApiCallback in mode 1 enables
            // it again on both success and failure.
            local.binding.tvSendCode.setEnabled(false);
            ApiManager.getInstance().getPreWriteCode().call(new LogoutApiCallback(local, 1));
        }
    }
}
