/*
 * Keeps the registration screen in step with its three text fields. After each edit it shows that
 * field's icon only while the field has text, then rechecks the register button. Each instance
 * serves one field, chosen by mode, and only afterTextChanged does any work.
 */
package app.login.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dalvitro.p2plus.login.RegisterActivity;

public final class RegisterFieldWatcher implements TextWatcher {
    // 0: email field, 1: password field, otherwise the repeated password field
    public final int mode;
    public final RegisterActivity activity;

    public RegisterFieldWatcher(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int end, int count) {
        int mode = this.mode;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int end, int count) {
        int mode = this.mode;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (mode) {
            case 0: {
                // For the email field, the clear icon shows for any text and hides when the field
                // is emptied. The button check follows either way.
                if (TextUtils.isEmpty(s.toString())) {
                    activity.binding.ivClean.setVisibility(View.GONE);
                } else {
                    activity.binding.ivClean.setVisibility(View.VISIBLE);
                }
                RegisterActivity.refreshRegisterButton(activity);
                break;
            }
            case 1: {
                // Both password fields recheck the button on every change, also when emptied.
                if (TextUtils.isEmpty(s.toString())) {
                    activity.binding.ivEye.setVisibility(View.GONE);
                    RegisterActivity.refreshRegisterButton(activity);
                } else {
                    activity.binding.ivEye.setVisibility(View.VISIBLE);
                    RegisterActivity.refreshRegisterButton(activity);
                }
                break;
            }
            default: {
                // The repeated password field has its own eye icon, so each password field's icon
                // is shown or hidden on its own.
                if (TextUtils.isEmpty(s.toString())) {
                    activity.binding.ivOnceMoreEye.setVisibility(View.GONE);
                    RegisterActivity.refreshRegisterButton(activity);
                } else {
                    activity.binding.ivOnceMoreEye.setVisibility(View.VISIBLE);
                    RegisterActivity.refreshRegisterButton(activity);
                }
                break;
            }
        }
    }
}
