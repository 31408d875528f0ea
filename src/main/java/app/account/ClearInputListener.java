/*
 * Click handler for the clear icon of the email field on the password-change screen: it empties
 * the field, hides the icon and has the activity recompute the confirm button.
 */
package app.account;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

public final class ClearInputListener extends BaseActivity.NoDoubleClickListener {
    public final ChangePasswordActivity activity;

    public ClearInputListener(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        changePasswordActivity.binding.etPhone.setText("");
        changePasswordActivity.binding.ivClean.setVisibility(View.GONE);
        // Runs after the field is emptied so the button state reflects the empty email.
        ChangePasswordActivity.updateConfirmButton(changePasswordActivity);
    }
}
