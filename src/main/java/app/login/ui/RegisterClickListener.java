/*
 * Handles every click on the registration screen and picks the action by the id of the clicked
 * view. It toggles the visibility of the two password fields and the agreement flag, and it asks
 * the server for an email code. It checks every input before sending a registration request. The
 * state lives on the activity: the two shown flags, agreementChecked and canSendCode. Responses
 * come back through callbacks that hold the same activity.
 */
package app.login.ui;

import android.text.TextUtils;
import android.view.View;

import app.account.RequestCallback;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.RetrofitAPIRequest;
import com.common.baselibrary.http.requestbody.EmailRequest;
import com.common.baselibrary.http.requestbody.RegisterRequest;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.dalvitro.p2plus.login.RegisterActivity;
import com.tm.p2s.R;
import register.RegisterApiCallback;

public final class RegisterClickListener extends BaseActivity.NoDoubleClickListener {
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        final int id = view.getId();
        final RegisterActivity local = this.activity;
        // Clearing the email also hides its clear icon and rechecks the register button.
        if (id == R.id.iv_clean) {
            local.binding.etPhone.setText("");
            local.binding.ivClean.setVisibility(View.GONE);
            RegisterActivity.refreshRegisterButton(local);
        } else if (id == R.id.iv_eye) {
            // passwordShown and confirmPasswordShown each hold the visibility state of one password
            // field. togglePasswordVisibility applies that state to the field and its icon.
            local.passwordShown ^= true;
            RegisterActivity.togglePasswordVisibility(local, local.passwordShown, local.binding.etPassword, local.binding.ivEye);
        } else if (id == R.id.iv_once_more_eye) {
            local.confirmPasswordShown ^= true;
            RegisterActivity.togglePasswordVisibility(local, local.confirmPasswordShown, local.binding.etOnceMorePassword, local.binding.ivOnceMoreEye);
        } else if (id == R.id.iv_select) {
            // agreementChecked holds the agreement checkbox state. Registration refuses to proceed
            // while it is false.
            local.agreementChecked ^= true;
            local.binding.ivSelect.setImageResource(local.agreementChecked ? R.mipmap.icon_selelct_circular : R.mipmap.icon_not_selelct_circular);
        } else if (id == R.id.tv_register) {
            final String email = local.binding.etPhone.getText().toString();
            final String password = local.binding.etPassword.getText().toString();
            final String confirmPassword = local.binding.etOnceMorePassword.getText().toString();
            final String code = local.binding.etCode.getText().toString();
            // The checks run in a fixed order and stop at the first failure, so each tap shows at
            // most one prompt. An empty email passes this first check.
            if (!TextUtils.isEmpty(email) && !AppUtil.checkEmail(email)) {
                AppUtil.showCenterToast(R.string.feedback_emai_wrong);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                AppUtil.showCenterToast(R.string.password_not_empty);
                return;
            }
            // Equality is checked before strength, so mismatched inputs report the mismatch even
            // when both are weak.
            if (!TextUtils.equals(confirmPassword, password)) {
                AppUtil.showCenterToast(R.string.two_inputs_are_inconsistent);
                return;
            }
            if (!AppUtil.validatePassword(password)) {
                AppUtil.showCenterToast(R.string.password_check_tips);
                return;
            }
            // After validatePassword passes, the length must still be 8 to 20 inclusive. For
            // example, 21 characters fail here with the same prompt.
            if (password.length() < 8 || password.length() > 20) {
                AppUtil.showCenterToast(R.string.password_check_tips);
                return;
            }
            if (TextUtils.isEmpty(code)) {
                AppUtil.showCenterToast(R.string.input_code_error);
                return;
            }
            // This runs last, so the agreement prompt shows only when every field is valid.
            if (!local.agreementChecked) {
                AppUtil.showCenterToast(R.string.agree_to_the_service_agreement);
                return;
            }
            local.binding.tvRegister.setEnabled(false);
            // The email fills the first two request arguments, and the request carries the entered
            // code.
            final RegisterRequest requestBody = new RegisterRequest(email, email, password, code);
            // The register button is disabled just above, before the request goes out. RegisterApiCallback
            // runs with mode 2.
            ApiManager.getInstance().registerAccount(requestBody).call(new RegisterApiCallback(local, 2));
        } else if (id == R.id.llForward) {
            // llForward closes the registration screen.
            local.finish();
        } else if (id == R.id.tv_send_code) {
            // canSendCode is set to true on every tap, so once the email is valid the branch below
            // always runs. A repeat send is held back only by the disabled button.
            local.canSendCode = true;
            final String email = local.binding.etPhone.getText().toString();
            // Unlike registration, sending a code needs a non-empty, well-formed email.
            if (TextUtils.isEmpty(email) || !AppUtil.checkEmail(email)) {
                AppUtil.showCenterToast(R.string.feedback_emai_wrong);
                return;
            }
            if (local.canSendCode) {
                local.canSendCode = false;
                ((MarqueeTextView)local.binding.tvSendCode).setEnabled(false);
                // The send-code button is disabled just above. RequestCallback gets mode 2 and the email.
                final RetrofitAPIRequest instance = ApiManager.getInstance();
                final EmailRequest body = new EmailRequest(email);
                instance.getEmailCode(body).call(new RequestCallback(2, email, local));
            }
        } else if (id == R.id.tvMore) {
            // tvMore opens the help dialog for the activity.
            DialogUtil.showHelpDialog(local);
        }
    }
}
