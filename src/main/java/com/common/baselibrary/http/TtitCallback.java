/*
 * Callback reporting either a string result or the exception that failed.
 */
package com.common.baselibrary.http;

public interface TtitCallback {
    void onSuccess(String result);

    void onFailure(Exception e);
}
