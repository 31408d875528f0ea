package app.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

public final class ToggleConfirmPasswordVisibility extends BaseActivity.NoDoubleClickListener {
    public final ChangePasswordActivity activity;

    public ToggleConfirmPasswordVisibility(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        ChangePasswordActivity changePasswordActivity = this.activity;
        // Flip before applying. twoNewShown tracks only the confirmation field, so each field
        // toggles independently of the others.
        changePasswordActivity.twoNewShown = true ^ changePasswordActivity.twoNewShown;
        ChangePasswordActivity.togglePasswordVisibility(changePasswordActivity, changePasswordActivity.twoNewShown, (EditText) changePasswordActivity.binding.etOnceMorePassword, (ImageView) changePasswordActivity.binding.ivOnceMoreEye);
    }
}
