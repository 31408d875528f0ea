/*
 * OkHttp interceptor that adds trace, time, auth and language headers only to calls whose full URL
 * contains the configured base URL; every other call passes through unchanged. The token is read
 * from MMKV storage on each request, so a stored login or logout takes effect on the next call
 * without rebuilding the client.
 */
package com.common.baselibrary.http.interceptor;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.util.LanguageUtil;
import com.common.baselibrary.util.MMKVUtil;

import java.io.IOException;
import java.util.UUID;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class ApiRequestInterceptor implements Interceptor {

    /**
     * Matched anywhere in the full URL string, query text included, not only as a prefix.
     */
    private String baseUrl;

    public ApiRequestInterceptor(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    @NotNull
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();

        // only requests to the API base url get the common headers
        if (!request.url().toString().contains(baseUrl)) {
            return chain.proceed(request);
        }
        Request newRequest = newPostRequest(request);

        return chain.proceed(newRequest);
    }

    /**
     * Adds trace id, timestamp, token and language headers to the request.
     */
    @NotNull
    private static Request newPostRequest(Request request) {
        Request.Builder newBuilder = request.newBuilder();
        String uuid = UUID.randomUUID().toString();
        String token = MMKVUtil.getInstance().getString("user_token", "");
        LogUtils.d("OkHttp++:uuid::" + uuid);
        newBuilder.addHeader("TraceId", uuid);
        // Seconds rather than milliseconds: for example, 12345678 ms becomes "12345".
        newBuilder.addHeader("Timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // When no token is stored, no Authorization header is added, so unauthenticated calls
        // still go out.
        if (!TextUtils.isEmpty(token)) {
            newBuilder.addHeader("Authorization", token);
        }
        String currentLanguage = LanguageUtil.getCurrentLanguage();
        // Any value other than exactly "ZH", null included, falls back to "en".
        if (TextUtils.equals(currentLanguage, "ZH")) {
            newBuilder.addHeader("language", "zh");
        } else {
            newBuilder.addHeader("language", "en");
        }
        LogUtils.d("OkHttp++:语言::" + currentLanguage);
        return newBuilder.build();
    }

}
