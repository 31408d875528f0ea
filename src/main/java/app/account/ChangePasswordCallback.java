/*
 * Handles the reply to a password-change request sent from the password-change screen. Both
 * outcomes re-enable the confirm button, which the submit handler disables before sending. Success
 * also shows a toast, opens the login route through ARouter and then closes this screen.
 */
package app.account;

import com.common.baselibrary.http.CallAdapter.ApiCallback;
import com.common.baselibrary.http.responsedata.BaseData;
import com.common.baselibrary.util.AppUtil;
import com.gartelor.reslibrary.R;
import com.dalvitro.settingmodule.userinfo.ChangePasswordActivity;

import com.alibaba.android.arouter.launcher.ARouter;

public final class ChangePasswordCallback extends ApiCallback {
    public final ChangePasswordActivity activity;

    public ChangePasswordCallback(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    public final void onFail(int code, Throwable e) {
        super.onFail(code, e);
        this.activity.binding.tvOk.setEnabled(true);
    }

    public final void onSuccess(Object data) {
        // The cast means a reply object that is not BaseData throws ClassCastException here,
        // before the toast or navigation.
        super.onSuccess((BaseData) data);
        AppUtil.showCenterToast(R.string.modified_successfully);
        this.activity.binding.tvOk.setEnabled(true);
        ARouter.getInstance().build("/app/LoginActivity").navigation();
        this.activity.finish();
    }
}
