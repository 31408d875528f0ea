/*
 * Click handler for the eye icon of the new-password field. It flips the activity's
 * newPasswordShown flag, then passes the new value, etTwoNew and ivTwoNewEyes to
 * togglePasswordVisibility.
 */
package app.account;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

public final class ToggleNewPasswordVisibility extends BaseActivity.NoDoubleClickListener {
    public final ChangePasswordActivity activity;

    public ToggleNewPasswordVisibility(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        // Flip before applying. newPasswordShown tracks only the new-password field, independently of
        // the other two.
        changePasswordActivity.newPasswordShown = true ^ changePasswordActivity.newPasswordShown;
        // The flag lives on the activity, so its state persists from one click to the next.
        ChangePasswordActivity.togglePasswordVisibility(changePasswordActivity, changePasswordActivity.newPasswordShown, changePasswordActivity.binding.etTwoNew, changePasswordActivity.binding.ivTwoNewEyes);
    }
}
