package com.common.baselibrary.util;

import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.updatelibrary.http.Api;
import com.common.baselibrary.http.TtitCallback;

import java.util.HashMap;

public class APIUtils {
    private static final String BASE_URL_APP_MANAGER = "http://update-service.example/v";
    // The lookup goes to the server that the setting "p2plus.update.baseUrl" (a system property)
    // names, on this machine (loopback when unset); never to the host above.
    private static String updateServerUrl() {
        return System.getProperty("p2plus.update.baseUrl", "http://127.0.0.1:8090/v");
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
