package app.account;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.dalvitro.settingmodule.userinfo.ForgetPasswordActivity;

/**
 * Enables the next-step button of the forgotten-password screen only while the input (the email,
 * then the code) holds text.
 */
public final class NextStepTextWatcher implements TextWatcher {
    public final ForgetPasswordActivity activity;

    public NextStepTextWatcher(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.binding.tvNext.setEnabled(!TextUtils.isEmpty(s.toString()));
    }
}
