/*
 * Handles every click on the login screen in one method and picks the action by the id of the
 * clicked view. It reads and writes the login activity's view binding and its passwordShown and
 * rememberPassword fields. It hands a checked email and password to the login API, with a callback
 * that reports back to the same activity. A click on any id not listed has no effect.
 */
package app.login.ui;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import app.account.RequestCallback;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.requestbody.LoginRequest;
import com.common.baselibrary.util.AppUtil;
import com.dalvitro.p2plus.login.LoginActivity;
import com.tm.p2s.R;
import com.alibaba.android.arouter.launcher.ARouter;

public final class LoginClickListener extends BaseActivity.NoDoubleClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        final int id = v.getId();
        final LoginActivity local = activity;
        // Clearing the account field also hides its clear icon and rechecks the login button, so
        // the screen matches an empty field.
        if (id == R.id.iv_clean) {
            local.binding.etPhone.setText("");
            local.binding.ivClean.setVisibility(View.GONE);
            LoginActivity.refreshLoginButton(local);
        } else if (id == R.id.iv_eye) {
            // passwordShown flips on each press. True shows the password as plain text, and false
            // masks it again.
            local.passwordShown ^= true;
            if (local.passwordShown) {
                local.binding.ivEye.setImageResource(R.mipmap.icon_opne_eye);
                local.binding.etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                local.binding.ivEye.setImageResource(R.mipmap.icon_close_eyes);
                local.binding.etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // keep the cursor at the end after switching the transformation
            final EditText editText = local.binding.etPassword;
            final String text = editText.getText().toString();
            // With an empty field the cursor goes to position 0; otherwise it goes after the last
            // character.
            editText.setSelection(text.length());
        } else if (id == R.id.iv_select_password) {
            // Passes the inverted flag to the activity, which applies the new checked state.
            local.setRememberChecked(!local.rememberPassword);
        } else if (id == R.id.tv_login) {
            final String email = local.binding.etPhone.getText().toString() ;
            final String password = local.binding.etPassword.getText().toString();
            // An empty email passes this check. Only a non-empty value that fails the format check
            // is rejected.
            if (!TextUtils.isEmpty(email) && !AppUtil.checkEmail(email)) {
                AppUtil.showCenterToast(R.string.feedback_emai_wrong);
                return;
            }
            if (TextUtils.isEmpty(password)) {
                AppUtil.showCenterToast(R.string.input_psd);
                return;
            }
            // The length must be 8 to 20 characters inclusive. For example, 7 or 21 characters
            // show the same prompt as an empty password.
            if (password.length() < 8 || password.length() > 20) {
                AppUtil.showCenterToast(R.string.input_psd);
                return;
            }
            local.binding.tvLogin.setEnabled(false);
            final LoginRequest loginRequest = new LoginRequest(email, password);
            // RequestCallback gets mode 1 and the plain password along with the activity. The
            // login button is disabled just above, before the request goes out.
            ApiManager.getInstance().login(loginRequest).call(new RequestCallback(
                    1,
                    password,
                    local
            ));
        } else if (id == R.id.llForward) {
            // llForward closes the login screen without sending anything.
            local.finish();
        } else if (id == R.id.tv_register) {
            ARouter.getInstance().build("/app/RegisterActivity").navigation();
        } else if (id == R.id.tv_forgot) {
            ARouter.getInstance().build("/setting/ForgetPasswordActivity").navigation();
        }
    }
}
