/*
 * Receives API results for four account requests and applies them to the screen object passed as
 * target. The mode picks the request: 0 a forget-password email code, 1 a login, 2 a registration
 * code, and any other value a nickname change. The text argument carries what the request was made
 * with: the email, the password, the key for the stored code, or the new nickname. On failure each
 * mode resets what the request left pending. target must be of the class its mode casts to.
 */
package app.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;


import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.http.CallAdapter.ApiCallback;
import com.common.baselibrary.http.responsedata.BaseData;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.http.responsedata.RegisterData;
import com.common.baselibrary.util.Base64Utils;
import com.common.baselibrary.util.MMKVUtil;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.reslibrary.R;
import com.dalvitro.p2plus.login.LoginActivity;
import com.dalvitro.p2plus.login.RegisterActivity;
import com.dalvitro.p2plus.login.UserInfoActivity;
import com.dalvitro.settingmodule.SettingActivity;
import com.dalvitro.settingmodule.userinfo.ForgetPasswordActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.login.ui.NicknameDialogListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class RequestCallback extends ApiCallback {
    public final Object target;
    public final String text;
    public final int mode;

    public RequestCallback(int mode, String text, Object target) {
        this.mode = mode;
        this.target = target;
        this.text = text;
    }

    @Override public final void onSuccess(Object data) {
        switch (mode) {
            case 0: {
                RegisterData registerData = (RegisterData) data;
                super.onSuccess(registerData);
                // errno 0 marks success: the form switches from email entry to code entry, reusing
                // etPhone as the code field, and a 60-second resend countdown starts.
                if (registerData.errno == 0) {
                    ForgetPasswordActivity activity = (ForgetPasswordActivity) target;
                    activity.binding.clForget.setVisibility(View.GONE);
                    activity.binding.clCode.setVisibility(View.VISIBLE);
                    activity.binding.tvSend.setVisibility(View.VISIBLE);
                    activity.binding.etPhone.setText("");
                    activity.binding.etPhone.setHint(activity.getString(R.string.input_email_code));
                    activity.binding.tvForgetTips.setText(activity.getString(R.string.send_email_code, text));
                    new CodeCountDownTimer(activity, 0).start();

                    // Kept on the screen for the following steps; onFail clears emailCode if the
                    // request fails.
                    activity.userEmail = text;
                    activity.emailCode = registerData.code;
                }
            } break;
            case 1: {
                LoginData loginData = (LoginData) data;
                super.onSuccess(loginData);
                LoginActivity activity = (LoginActivity) target;
                // Re-enabled whatever the result so the user can try again; onFail does the same.
                activity.binding.tvLogin.setEnabled(true);
                if (activity.rememberPassword && loginData != null && loginData.errno == 0) {
                    // text is the entered password, stored Base64-encoded only when remembering is
                    // on and the login succeeded.
                    String password = Base64Utils.getBase64(text);
                    MMKVUtil.getInstance().putString("user_login_password", password);
                }

                if (loginData != null && loginData.errno == 0) {
                    MMKVUtil.getInstance().putString("user_token", loginData.token);
                    loginData.userAccount = activity.binding.etPhone.getText().toString();

                    try {
                        // Only the nickname comes URL-encoded ("+" for a space); the token and the
                        // other fields are stored as sent.
                        loginData.userName = decodeKeepingLiterals(loginData.userName);
                        // The decoded nickname is what gets serialised, so the stored user info
                        // and the login_success event both carry the readable name.
                        String json = GsonUtils.toJson(loginData);
                        MMKVUtil.getInstance().putJsonString("user_info_key", json);
                        LiveEventBus.get("login_success").post(loginData);
                        // What is remembered is the account: LoginActivity puts it back into the
                        // email field.
                        String account = activity.binding.etPhone.getText().toString();
                        if (activity.rememberPassword && !TextUtils.isEmpty(account)) {
                            MMKVUtil.getInstance().putBase64String("remember_password", account);
                        } else {
                            MMKVUtil.getInstance().putBase64String("remember_password", "");
                        }
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    } finally {
                        // Runs even if decoding throws, closing the activities above
                        // SettingActivity while keeping SettingActivity itself (false).
                        ActivityUtils.finishToActivity(SettingActivity.class, false);
                    }
                }
            } break;
            case 2: {
                LogUtils.d("当前返回结果 ==== " + data.toString());
                RegisterData registerData = (RegisterData) data;
                RegisterActivity activity = (RegisterActivity) target;
                ((MarqueeTextView) activity.binding.tvSendCode).setEnabled(true);
                if (registerData.errno == 0) {
                    // params gets an entry only when errno is 0, and onFail removes the key again.
                    activity.params.put(text, registerData.code);
                    // Mode 3 reaches the timer's default branch, the registration screen.
                    new CodeCountDownTimer(activity, 3).start();
                }
                // Set true here and cleared by the timer's ticks, which keep new requests blocked
                // until the countdown ends.
                activity.canSendCode = true;
            } break;
            default: {
                BaseData baseData = (BaseData) data;
                super.onSuccess(baseData);
                NicknameDialogListener listener = (NicknameDialogListener) target;
                // The nickname is changed locally only on errno 0, but the dialog is dismissed in
                // every case.
                if (baseData.errno == 0) {
                    UserInfoActivity activity = listener.owner.activity;
                    activity.loginData.userName = text;
                    activity.binding.tvRemake.setText(text);
                }
                listener.owner.activity.dialog.dismiss();
            } break;
        }
    }

    /** URL-decodes a nickname; a "%" that starts no escape stays as it is. */
    public static String decodeKeepingLiterals(String value) throws UnsupportedEncodingException {
        // A "%" not followed by two hex digits is escaped to "%25" so URLDecoder does not reject
        // it: "50%off" becomes "50%25off" and decodes back to "50%off", while "a%20b+c" decodes to
        // "a b c".
        String escaped = value.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
        return URLDecoder.decode(escaped, "utf-8");
    }

    /**
     * Each mode resets its pending state: the stored email code is cleared, the login button
     * re-enabled, the registration code entry removed, or the nickname dialog closed.
     */
    @Override public final void onFail(int errNo, Throwable throwable) {
        switch (mode) {
            case 0: {
                super.onFail(errNo, throwable);
                ((ForgetPasswordActivity) target).emailCode = "";
            } break;
            case 1: {
                super.onFail(errNo, throwable);
                ((TextView) ((LoginActivity) target).binding.tvLogin).setEnabled(true);
            } break;
            case 2: {
                super.onFail(errNo, throwable);
                RegisterActivity activity = (RegisterActivity) target;
                ((MarqueeTextView) activity.binding.tvSendCode).setEnabled(true);
                activity.params.remove(text);
                activity.canSendCode = true;
            } break;
            default: {
                super.onFail(errNo, throwable);
                ((NicknameDialogListener) target).owner.activity.dialog.dismiss();
            } break;
        }
    }
}
