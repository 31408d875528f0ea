package com.common.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.updatelibrary.http.Api;
import com.common.baselibrary.http.TtitCallback;

import java.util.HashMap;

public class APIUtils {
    private static final String BASE_URL_APP_MANAGER = "http://update-service.example/v";
    // The lookup goes to the server that the setting "update.server.url" (system property, or
    // UPDATE_SERVER_URL in the environment) names, on this machine; never to the host above.
    private static String updateServerUrl() {
        String url = System.getProperty("update.server.url", System.getenv("UPDATE_SERVER_URL"));
        return url != null ? url : "http://127.0.0.1:8090/v";
    }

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
        LogUtils.d("checkFileUdpateInfo = " + updateServerUrl() + postfix);
        // The full request URL is built into the config, so the relative path is empty and the
        // empty params map adds no query parameters.
        Api.config(updateServerUrl() + postfix, params).getRequest("", callback);
    }


}
