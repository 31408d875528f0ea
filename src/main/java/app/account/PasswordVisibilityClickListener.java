/*
 * Handles clicks on the eye icon of the new-password field: it flips the activity's twoNewShown
 * flag and passes the new value, the etTwoNew field and its icon to togglePasswordVisibility.
 */
package app.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.SetPasswordActivity;

import app.binding.ActivitySetPasswordBinding;

public final class PasswordVisibilityClickListener extends BaseActivity.NoDoubleClickListener {
    public final SetPasswordActivity activity;

    public PasswordVisibilityClickListener(SetPasswordActivity ac) {
        activity = ac;
    }

    @Override public final void onNoDoubleClick(View view) {
        // Toggled first, so the helper receives the state to apply.
        activity.twoNewShown = !activity.twoNewShown;

        SetPasswordActivity ac = activity;
        boolean isShown = activity.twoNewShown;
        ActivitySetPasswordBinding binding = activity.binding;
        EditText editText = binding.etTwoNew;
        ImageView imageView = binding.ivTwoNewEyes;
        SetPasswordActivity.togglePasswordVisibility(ac, isShown, editText, imageView);
    }
}
