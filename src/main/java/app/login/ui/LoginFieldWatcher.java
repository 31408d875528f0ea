/*
 * Updates the login screen as the account or password field changes. After each edit it shows that
 * field's icon only when the text is non-empty, then rechecks the login button. Each instance
 * watches one field, chosen by mode. The before-change and on-change callbacks do no work, so all
 * handling happens in afterTextChanged.
 */
package app.login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalvitro.p2plus.login.LoginActivity;

public final class LoginFieldWatcher implements TextWatcher {
    // 0 watches the account field, any other value the password field
    public final int mode ;
    public final LoginActivity activity;

    public LoginFieldWatcher(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int mode = this.mode;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                // For the account field, the clear icon appears as soon as there is any text, for
                // example after one typed character, and hides again when the field is emptied.
                if (TextUtils.isEmpty(s.toString())) {
                    activity.binding.ivClean.setVisibility(View.GONE);
                    LoginActivity.refreshLoginButton(activity);
                } else {
                    activity.binding.ivClean.setVisibility(View.VISIBLE);
                    LoginActivity.refreshLoginButton(activity);
                }
                break;
            }
            default: {
                // The password field follows the same rule with its show/hide icon, and the button
                // is rechecked either way.
                if (TextUtils.isEmpty(s.toString())) {
                    activity.binding.ivEye.setVisibility(View.GONE);
                    LoginActivity.refreshLoginButton(activity);
                } else {
                    activity.binding.ivEye.setVisibility(View.VISIBLE);
                    LoginActivity.refreshLoginButton(activity);
                }
                break;
            }
        }
    }
}
