package com.common.baselibrary.http.CallAdapter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * CLASS retention: used only to mark int parameters as holding one of these codes. Local codes and
 * server errno values share one number space.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ErrorCode {
    //请求成功
    int SUCCESS = 0;
    //server请求失败 自定义的
    int SERVER_ERROR = 100002;
    //签名时间不一致
    int TIME_NOT_EFFECT = 100001;

    //local 无网络
    int LOCAL_NETWORK_ERROR = 10369;
    // local请求所服务端的 错误
    int ACCOUNT_OCCUPATION = 100003;//账号被占用
    int SEND_CODE_FAIL = 100004;//发送邮箱失败
    int USER_NAME_EXISTENCE = 100006;//账号已存在
    int USER_NAME_NOT_EXISTENCE = 100007;//用户不存在
    int PASSWORD_ERROR = 100008;//账号或密码错误
    int OLD_PASSWORD_ERROR = 100009;  // 旧密码错误
    int CODE_NOT_FOUND = 100019;  // 验证码有异常
    int CODE_ERROR = 100020;// 验证码错误

    //local请求 异常
    int INFO_ERROR = 100000;//参数错误
    //token异常
    int TOKEN_NOT = 403;

    /**
     * Catch-all for unparsable error bodies and unclassified failures.
     */
    int FAIL = 3331;
    //网络连接超时
    int CONNECT_TIMEOUT = 333;


    //请求被取消
    int CANCELED = 222;
}
