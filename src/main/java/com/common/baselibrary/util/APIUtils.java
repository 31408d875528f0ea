package com.common.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.updatelibrary.http.Api;
import com.dalvitro.updatelibrary.http.TtitCallback;

import java.util.HashMap;

public class APIUtils {
    private static final String BASE_URL_APP_MANAGER = "http://update-service.example/v";

    public static void checkFileUdpateInfo(String productModel, String type, String version, TtitCallback callback) {
        HashMap params = new HashMap<>();
        // Path suffix is "/<model>-<type>-<version>-android", e.g. "/M1-apk-1.2.0-android",
        // appended directly to the base URL.
        String postfix = "/" +
                productModel +
                "-" +
                type +
                "-" +
                version +
                "-android";
        LogUtils.d("checkFileUdpateInfo = " + BASE_URL_APP_MANAGER + postfix);
        // The full request URL is built into the config, so the relative path is empty and the
        // empty params map adds no query parameters.
        Api.config(BASE_URL_APP_MANAGER + postfix, params).getRequest("", callback);
    }


}
