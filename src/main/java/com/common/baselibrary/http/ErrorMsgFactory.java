/*
 * Turns a failure into user-facing text. Timeouts and known ApiException codes map to app string
 * resources, and other ApiException codes fall back to the exception's own message. HttpException
 * yields its HTTP status message, and any other throwable yields null, which ApiCallback replaces
 * with a generic string.
 */
package com.common.baselibrary.http;

import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.http.CallAdapter.ApiException;
import com.common.baselibrary.http.CallAdapter.ErrorCode;
import com.gartelor.reslibrary.R;

import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ErrorMsgFactory {
    /**
     * Throwing here keeps the class from being instantiated even through reflection.
     */
    private ErrorMsgFactory() {
        throw new UnsupportedOperationException("util class cant be instantiation");
    }

    public static String errorMsg(Throwable throwable) {
        String errorMsg = null;
        if (throwable instanceof SocketTimeoutException) {
            errorMsg = Utils.getApp().getString(R.string.netWork_connect_timeout);
        } else if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            // The code is either the errno parsed from a server error body or one set locally,
            // such as LOCAL_NETWORK_ERROR from a synchronous execute.
            switch (apiException.errorCode) {
                case ErrorCode.LOCAL_NETWORK_ERROR:
                    errorMsg = Utils.getApp().getString(R.string.no_network);
                    break;
                // TOKEN_NOT is 403, the same code that makes ApiCallback log the user out.
                case ErrorCode.TOKEN_NOT:
                    errorMsg = Utils.getApp().getString(R.string.account_login_anomalous);
                    break;
                case ErrorCode.INFO_ERROR:
                    errorMsg = Utils.getApp().getString(R.string.paramr_error);
                    break;
                case ErrorCode.TIME_NOT_EFFECT:
                    errorMsg = Utils.getApp().getString(R.string.time_effect);
                    break;

                case ErrorCode.ACCOUNT_OCCUPATION:
                    errorMsg = Utils.getApp().getString(R.string.registered);
                    break;

                case ErrorCode.SEND_CODE_FAIL:
                    errorMsg = Utils.getApp().getString(R.string.send_code_error);
                    break;

                case ErrorCode.USER_NAME_EXISTENCE:
                    errorMsg = Utils.getApp().getString(R.string.user_name_existence);
                    break;

                case ErrorCode.USER_NAME_NOT_EXISTENCE:
                    errorMsg = Utils.getApp().getString(R.string.user_not);
                    break;

                case ErrorCode.PASSWORD_ERROR:
                    errorMsg = Utils.getApp().getString(R.string.password_error);
                    break;

                case ErrorCode.OLD_PASSWORD_ERROR:
                    errorMsg = Utils.getApp().getString(R.string.old_password_error);
                    break;

                case ErrorCode.CODE_NOT_FOUND:
                    errorMsg = Utils.getApp().getString(R.string.code_effect);
                    break;

                case ErrorCode.CODE_ERROR:
                    errorMsg = Utils.getApp().getString(R.string.code_error);
                    break;

                default:
                    // Unlisted codes show the server's own text; errno 100005 with msg "busy"
                    // would toast "busy".
                    errorMsg = apiException.errorString;
                    break;
            }
        } else if (throwable instanceof HttpException) {
            // message() is the HTTP reason phrase, which can be empty and then triggers
            // ApiCallback's generic text.
            errorMsg = ((HttpException) throwable).message();
        }
        return errorMsg;
    }
}
