/*
 * Click handler that asks the forgot-password screen to send the reset code again. It passes the
 * activity's stored userEmail, so the resend depends on that field having been set earlier.
 */
package app.account;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.ForgetPasswordActivity;

public final class ResendCodeClickListener extends BaseActivity.NoDoubleClickListener {
    public final ForgetPasswordActivity activity;

    public ResendCodeClickListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        ForgetPasswordActivity forgetPasswordActivity = this.activity;
        // Resends using the stored userEmail rather than the current input text.
        ForgetPasswordActivity.requestPasswordReset(forgetPasswordActivity, forgetPasswordActivity.userEmail);
    }
}
