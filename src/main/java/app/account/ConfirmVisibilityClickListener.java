/*
 * Handles clicks on the eye icon of the confirm-password field: it flips the activity's
 * onceMoreShown flag, then passes the new value with that field and its icon to
 * togglePasswordVisibility.
 */
package app.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.SetPasswordActivity;

import app.binding.ActivitySetPasswordBinding;

public final class ConfirmVisibilityClickListener extends BaseActivity.NoDoubleClickListener {
    public final SetPasswordActivity activity;

    public ConfirmVisibilityClickListener(SetPasswordActivity ac) {
        activity = ac;
    }

    @Override public final void onNoDoubleClick(View view) {
        // Flipped before the call so the helper receives the state to apply.
        activity.onceMoreShown = !activity.onceMoreShown;

        SetPasswordActivity ac = activity;
        boolean isShown = activity.onceMoreShown;
        ActivitySetPasswordBinding binding = activity.binding;
        EditText editText = binding.etOnceMorePassword;
        ImageView imageView = binding.ivOnceMoreEye;
        SetPasswordActivity.togglePasswordVisibility(ac, isShown, editText, imageView);
    }
}
