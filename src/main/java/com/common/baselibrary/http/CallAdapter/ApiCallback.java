/*
 * Default PlusCallback that shows a loading dialog over the top activity when a request starts,
 * hides it when the request finishes, and turns failures into short toasts. On error code 403 it
 * also clears stored user info and routes to the login screen. onSuccess does nothing here, so
 * callers override it to use the parsed body.
 */
package com.common.baselibrary.http.CallAdapter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.http.ErrorMsgFactory;
import com.common.baselibrary.util.MMKVUtil;
import com.gartelor.commonlibrary.util.LoadingHelper;
import com.gartelor.reslibrary.R;

public class ApiCallback<T> implements PlusCallback<T> {

    private final boolean showErrorMsg;
    private final String defaultErrorMsg;
    private final boolean showProgressDialog;
    private final String progressTitle;

    /**
     * Shortest form: toast errors, no fixed error text, show the loading dialog, no title.
     */
    public ApiCallback() {
        this(true);
    }

    public ApiCallback(boolean showErrorMsg) {
        this(showErrorMsg, null);
    }

    public ApiCallback(boolean showErrorMsg, String defaultErrorMsg) {
        this(showErrorMsg, defaultErrorMsg, true);
    }

    public ApiCallback(boolean showErrorMsg, String defaultErrorMsg, boolean showProgressDialog) {
        this(showErrorMsg, defaultErrorMsg, showProgressDialog, null);
    }

    public ApiCallback(boolean showErrorMsg, String defaultErrorMsg, boolean showProgressDialog, String progressTitle) {
        this.showErrorMsg = showErrorMsg;
        this.defaultErrorMsg = defaultErrorMsg;
        this.showProgressDialog = showProgressDialog;
        this.progressTitle = progressTitle;
    }

    @Override
    public void onSuccess(T data) {

    }

    @Override
    public void onFail(int errorCode, Throwable throwable) {
        // A canceled request never toasts, even with showErrorMsg set.
        if (showErrorMsg && errorCode != ErrorCode.CANCELED) {
            // A caller-supplied message wins over any text derived from the throwable.
            if (!TextUtils.isEmpty(defaultErrorMsg)) {
                ToastUtils.showShort(defaultErrorMsg);
            } else {
                String errorMsg = ErrorMsgFactory.errorMsg(throwable);
                // ErrorMsgFactory returns null for throwables it does not recognise, so the
                // generic network error string is used then.
                if (TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.showShort(Utils.getApp().getText(R.string.netWork_requesting_error));
                } else {
                    ToastUtils.showShort(errorMsg);
                }
            }
        }
        // Runs whether or not a toast was shown, so a 403 always logs the user out and opens the
        // login route.
        if (errorCode == 403) {
            MMKVUtil.getInstance().cleanUserInfo();
            ARouter.getInstance().build("/app/LoginActivity").navigation();
        }
    }

    @Override
    public void onFinish() {
        // Called for every outcome, including cancel, so the dialog opened in onStart is always
        // hidden.
        LoadingHelper.getInstance().hide();
    }

    /**
     * 开始
     */
    @Override
    public void onStart() {
        if (showProgressDialog) {
            Activity topActivity = ActivityUtils.getTopActivity();
            // With no activity in front no dialog is shown, and the later hide is then harmless.
            if (topActivity != null) {
                LoadingHelper.getInstance().show(topActivity, Utils.getApp().getString(R.string.requesting));
            }
        }
    }
}
