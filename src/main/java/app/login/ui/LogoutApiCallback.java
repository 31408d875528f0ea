/*
 * Receives the server responses for the account-deletion screen, with one instance for each
 * request kind, chosen by mode. For a deletion, an errno of zero clears the stored user info and
 * token, posts a logged-out event and closes the screen. For a code request it logs the response,
 * enables the send button again and starts a countdown. On failure, only the code request enables
 * the button again.
 */
package app.login.ui;

import app.account.CodeCountDownTimer;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.http.CallAdapter.ApiCallback;
import com.common.baselibrary.http.responsedata.BaseData;
import com.common.baselibrary.http.responsedata.RegisterData;
import com.common.baselibrary.util.MMKVUtil;
import com.dalvitro.p2plus.login.LoginOutActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class LogoutApiCallback extends ApiCallback {
    // 0 handles the account deletion, 1 the verification code request
    public final int mode ;
    public final LoginOutActivity activity;

    public LogoutApiCallback(LoginOutActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object entity) {
        switch (mode) {
            case 0: {
                final BaseData baseData = (BaseData) entity;
                super.onSuccess(baseData);
                // Any non-zero errno skips the clearing, and the screen stays open.
                if (baseData.errno.intValue() == 0) {
                    MMKVUtil.getInstance().putJsonString("user_info_key", "");
                    MMKVUtil.getInstance().putString("user_token", "");
                    LiveEventBus.get("LOGIN_OUt").post(true);
                    activity.finish();
                }
                break;
            }
            default: {
                final RegisterData registerData = (RegisterData) entity;
                // Logs the whole response object for the code request.
                LogUtils.d("当前返回结果 ==== " + registerData.toString());
                activity.binding.tvSendCode.setEnabled(true);
                new CodeCountDownTimer(activity, 2).start();
                break;
            }
        }
    }

    @Override
    public void onFail(int code, Throwable throwable) {
        switch (mode) {
            // Mode 0, and any value other than 1, only passes the failure to the base class, so
            // the deletion screen stays as it is.
            default: {
                super.onFail(code, throwable);
                break;
            }
            case 1: {
                super.onFail(code, throwable);
                activity.binding.tvSendCode.setEnabled(true);
                break;
            }
        }
    }
}
