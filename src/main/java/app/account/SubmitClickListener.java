/*
 * Validates the four inputs of the password-change screen and, when they pass, sends a change
 * request whose reply goes to ChangePasswordCallback. Checks run in a fixed order; the first
 * failure shows a toast and stops, so one message appears at a time. The email must match the
 * stored account unless no account is stored.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.requestbody.ChangePasswordRq;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.gartelor.reslibrary.R;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

public final class SubmitClickListener extends BaseActivity.NoDoubleClickListener {
    public final ChangePasswordActivity activity;

    public SubmitClickListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        String email = changePasswordActivity.binding.etPhone.getText().toString();
        String oldPassword = changePasswordActivity.binding.etPassword.getText().toString();
        String newPassword = changePasswordActivity.binding.etTwoNew.getText().toString();
        String confirmPassword = changePasswordActivity.binding.etOnceMorePassword.getText().toString();
        // An empty email skips the format check and moves on to the password checks.
        if (!TextUtils.isEmpty(email) && !AppUtil.checkEmail(email)) {
            AppUtil.showCenterToast(R.string.feedback_emai_wrong);
        } else if (TextUtils.isEmpty(oldPassword)) {
            AppUtil.showCenterToast(R.string.old_password_not_empty);
        } else if (TextUtils.isEmpty(newPassword)) {
            AppUtil.showCenterToast(R.string.new_password_not_empty);
        } else if (!TextUtils.equals(newPassword, confirmPassword)) {
            AppUtil.showCenterToast(R.string.two_inputs_are_inconsistent);
        } else if (!AppUtil.validatePassword(newPassword)) {
            AppUtil.showCenterToast(R.string.password_check_tips);
        } else if (newPassword.length() < 8 || newPassword.length() > 20) {
            AppUtil.showCenterToast(R.string.password_check_tips);
        } else {
            LoginData userInfo = MMKVUtil.getInstance().getUserInfo();
            // With no stored user info, any email passes. Otherwise it must equal userAccount
            // exactly, case included; an empty email passes only if userAccount is empty too.
            if (userInfo == null || TextUtils.equals(userInfo.userAccount, email)) {
                // Disabled before sending so another submit cannot start while the request runs;
                // ChangePasswordCallback re-enables it on success and on failure.
                changePasswordActivity.binding.tvOk.setEnabled(false);
                // confirmPassword equals newPassword by this point, so the request carries the new
                // password as typed.
                ChangePasswordRq changePasswordRq = new ChangePasswordRq(confirmPassword, oldPassword);
                ApiManager.getInstance().changePassword(changePasswordRq).call(new ChangePasswordCallback(changePasswordActivity));
                return;
            }
            AppUtil.showCenterToast(R.string.mail_not_account);
        }
    }
}
