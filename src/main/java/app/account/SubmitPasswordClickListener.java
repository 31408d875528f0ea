/*
 * Validates the two password fields of the password-setting screen on click and, if they pass,
 * sends the password update.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.requestbody.UpdatePasswordRq;
import com.common.baselibrary.util.AppUtil;
import com.gartelor.reslibrary.R;
import com.dalvitro.settingmodule.userinfo.SetPasswordActivity;

import register.RegisterApiCallback;

public final class SubmitPasswordClickListener extends BaseActivity.NoDoubleClickListener {
    public final SetPasswordActivity activity;

    public SubmitPasswordClickListener(SetPasswordActivity ac) {
        activity = ac;
    }

    @Override public final void onNoDoubleClick(View view) {
        SetPasswordActivity ac = activity;
        String first = ac.binding.etOnceMorePassword.getText().toString();
        String second = ac.binding.etTwoNew.getText().toString();
        // The checks run in order, and the first failure shows its toast: the fields must match,
        // pass validatePassword, and be 8 to 20 characters inclusive, so 7 or 21 characters are
        // refused.
        if (!TextUtils.equals(first, second)) {
            AppUtil.showCenterToast(R.string.two_inputs_are_inconsistent);
        } else if (!AppUtil.validatePassword(first)) {
            AppUtil.showCenterToast(R.string.password_check_tips);
        } else if (first.length() < 8 || first.length() > 20) {
            AppUtil.showCenterToast(R.string.password_check_tips);
        } else {
            // Disabled before the request so it cannot be sent twice while waiting; the callback
            // gets the activity with mode 1.
            ac.binding.tvNext.setEnabled(false);
            // Both fields hold the same text at this point; the request carries the activity's
            // forgetCode and userEmail with it.
            ApiManager.getInstance().updatePassword(new UpdatePasswordRq(
                    ac.forgetCode, ac.userEmail, second
            )).call(new RegisterApiCallback(ac, 1));
        }
    }
}
