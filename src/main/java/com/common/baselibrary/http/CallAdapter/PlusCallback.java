package com.common.baselibrary.http.CallAdapter;

import retrofit2.Response;

public interface PlusCallback<T> {

    /**
     * 请求成功，然后解析成功
     *
     * @param data 解析后的数据
     */
    void onSuccess(T data);

    /**
     * 请求成功 默认的
     *
     */
    default void onResponse(Response response) {
        // Unchecked cast of the body. Retrofit gives a null body for 204 and 205, so data may be
        // null.
        onSuccess((T) response.body());//用户调用的时候 看到的是这里
    }

    /**
     * 网络异常。请求错误
     *
     * @param errorType 自定义错误码
     * @param throwable 具体错误
     */
    void onFail(@ErrorCode int errorType, Throwable throwable);


    void onFinish();

    /**
     * 开始
     */
    void onStart();

}
