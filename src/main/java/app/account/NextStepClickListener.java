/*
 * Handles the next-step button of the forgot-password screen, where one input field serves two
 * stages. While clForget is visible, the input is taken as an email and passed to
 * requestPasswordReset. Otherwise the input is taken as the verification code, compared with
 * emailCode and, on a match, carried with userEmail to the set-password route.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;


import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.AppUtil;
import com.gartelor.reslibrary.R;
import com.dalvitro.settingmodule.userinfo.ForgetPasswordActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public final class NextStepClickListener extends BaseActivity.NoDoubleClickListener {
    public final ForgetPasswordActivity activity;

    public NextStepClickListener(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    public final void onNoDoubleClick(View view) {
        ForgetPasswordActivity forgetPasswordActivity = this.activity;
        // Visibility of clForget alone chooses the stage, so whatever code shows or hides it
        // controls which branch runs.
        if (forgetPasswordActivity.binding.clForget.getVisibility() == View.VISIBLE) {
            ForgetPasswordActivity.requestPasswordReset(forgetPasswordActivity, forgetPasswordActivity.binding.etPhone.getText().toString());
            return;
        }
        // The same etPhone field holds the code in the second stage. Because getText().toString()
        // is never null, a null emailCode makes the check below fail for every input.
        String code = forgetPasswordActivity.binding.etPhone.getText().toString();
        // Exact, case-sensitive comparison against the code the server sent.
        if (!TextUtils.equals(code, forgetPasswordActivity.emailCode)) {
            AppUtil.showCenterToast(R.string.input_code_error);
            return;
        }
        // Passes userEmail under "user_email" and the typed input under "Forget_code", then
        // closes this screen.
        ARouter.getInstance().build("/setting/SetPasswordActivity").withSerializable("user_email", forgetPasswordActivity.userEmail).withString("Forget_code", code).navigation();
        forgetPasswordActivity.finish();
    }
}
