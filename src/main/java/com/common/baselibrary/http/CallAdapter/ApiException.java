/*
 * An IOException that carries a numeric error code and message, plus an optional wrapped
 * RuntimeException, so it can pass through IO-failure paths.
 */
package com.common.baselibrary.http.CallAdapter;

import java.io.IOException;

public class ApiException extends IOException {
    public String errorString;
    public int errorCode;
    public RuntimeException throwable;

    /**
     * Leaves throwable null; only the three-argument form sets it.
     */
    public ApiException(int code, String msg) {
        super();
        this.errorCode = code;
        this.errorString = msg;
    }

    public ApiException(int errorCode, String errorString, RuntimeException throwable) {
        this.errorCode = errorCode;
        this.errorString = errorString;
        this.throwable = throwable;
    }
}
