package app.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.userinfo.SetPasswordActivity;

import app.binding.EditFormBinding;

public final class PasswordVisibilityClickListener extends BaseActivity.NoDoubleClickListener {
    public final SetPasswordActivity activity;

    public PasswordVisibilityClickListener(SetPasswordActivity ac) {
        activity = ac;
    }

    @Override public final void onNoDoubleClick(View view) {
        activity.twoNewShown = !activity.twoNewShown;

        SetPasswordActivity ac = activity;
        boolean isShown = activity.twoNewShown;
        EditFormBinding binding = activity.binding;
        EditText editText = (EditText) binding.leftIcon;
        ImageView imageView = (ImageView) binding.extraView;
        SetPasswordActivity.togglePasswordVisibility(ac, isShown, editText, imageView);
    }
}
