/*
 * Callback receiving a weather icon's byte stream or the failure exception.
 */
package com.common.baselibrary.http;

import java.io.InputStream;

public interface WeatherIconCallBack {
    void onSuccess(InputStream inputStream);

    void onFailure(Exception e);
}
