package register;

import app.account.RequestCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.common.baselibrary.http.CallAdapter.ApiCallback;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.dalvitro.p2plus.login.RegisterActivity;
import com.dalvitro.settingmodule.SettingActivity;
import com.dalvitro.settingmodule.userinfo.SetPasswordActivity;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.UnsupportedEncodingException;

/**
 * Result of the account calls made by the settings header and the account screens. The mode picks
 * the caller: 0 SettingActivity (user/info on resume, no error toasts), 1 SetPasswordActivity
 * (new password), 2 RegisterActivity (register), 3 UserInfoActivity (log out).
 */
public final class RegisterApiCallback extends ApiCallback {
    public final Object owner;
    public final int mode;

    public RegisterApiCallback(SettingActivity activity) {
        super(false);
        this.owner = activity;
        this.mode = 0;
    }

    public RegisterApiCallback(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onSuccess(Object data) {
        switch (mode) {
            case 0: {
                // The fresh user info replaces the stored one and the header shows it, with the
                // nickname URL-decoded as login does (a "%" that starts no escape stays as it is).
                LoginData loginData = (LoginData) data;
                try {
                    loginData.userName = RequestCallback.decodeKeepingLiterals(loginData.userName);
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }
                MMKVUtil.getInstance().putJsonString("user_info_key", GsonUtils.toJson(loginData));
                ((SettingActivity) owner).showUserInfo(loginData);
            } break;
            case 1: {
                SetPasswordActivity activity = (SetPasswordActivity) owner;
                activity.binding.tvNext.setEnabled(true);
                AppUtil.showCenterToast(R.string.modified_successfully);
                ARouter.getInstance().build("/app/LoginActivity").navigation();
                activity.finish();
            } break;
            case 2: {
                RegisterActivity activity = (RegisterActivity) owner;
                activity.binding.tvRegister.setEnabled(true);
                AppUtil.showCenterToast(com.tm.p2s.R.string.register_success);
                activity.finish();
            } break;
            default: {
                // Logged out: the stored user and token go, and the screens showing them hear it.
                MMKVUtil.getInstance().cleanUserInfo();
                LiveEventBus.get("LOGIN_OUt").post(true);
            } break;
        }
    }

    @Override
    public final void onFail(int errorCode, Throwable throwable) {
        super.onFail(errorCode, throwable);
        switch (mode) {
            case 1:
                ((SetPasswordActivity) owner).binding.tvNext.setEnabled(true);
                break;
            case 2:
                ((RegisterActivity) owner).binding.tvRegister.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
