/*
 * Click handler for the eye icon of the old-password field; it applies the same flip-then-apply
 * step to etPassword and ivEye.
 */
package app.account;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

public final class ToggleOldPasswordVisibility extends BaseActivity.NoDoubleClickListener {
    public final ChangePasswordActivity activity;

    public ToggleOldPasswordVisibility(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        // XOR with true negates the flag, so false becomes true and true becomes false.
        // passwordShown tracks only this field.
        changePasswordActivity.passwordShown = true ^ changePasswordActivity.passwordShown;
        ChangePasswordActivity.togglePasswordVisibility(changePasswordActivity, changePasswordActivity.passwordShown, changePasswordActivity.binding.etPassword, changePasswordActivity.binding.ivEye);
    }
}
