/*
 * Click handler for the eye icon of the confirmation-password field. It flips the activity's
 * confirmPasswordShown flag, then passes the new value, the etOnceMorePassword field and its
 * ivOnceMoreEye icon to togglePasswordVisibility.
 */
package app.account;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

public final class ToggleConfirmPasswordVisibility extends BaseActivity.NoDoubleClickListener {
    public final ChangePasswordActivity activity;

    public ToggleConfirmPasswordVisibility(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        // Flip before applying. confirmPasswordShown tracks only the confirmation field, so each field
        // toggles independently of the others.
        changePasswordActivity.confirmPasswordShown = true ^ changePasswordActivity.confirmPasswordShown;
        // The helper receives the flag after the flip: a click on a false flag passes true, and
        // the next click passes false.
        ChangePasswordActivity.togglePasswordVisibility(changePasswordActivity, changePasswordActivity.confirmPasswordShown, changePasswordActivity.binding.etOnceMorePassword, changePasswordActivity.binding.ivOnceMoreEye);
    }
}
