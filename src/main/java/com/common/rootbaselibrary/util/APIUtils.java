package com.common.rootbaselibrary.util;

import com.dalvitro.updatelibrary.http.Api;
import com.common.baselibrary.http.TtitCallback;

import java.util.HashMap;

public class APIUtils {

    private static final String BASE_URL_APP_MANAGER = "https://versionmanage.vendor.example/v";

    /**
     * 获取升级文件的信息
     *
     * @param pn 产品号
     * @param mn 模组号
     * @param sdkVersion sdk的版本号
     * @param ttitCallback 请求结果回调
     */
    public static void checkFileUdpateInfo(String pn, String mn,String sdkVersion, TtitCallback ttitCallback) {
        HashMap<String, Object> params = new HashMap<>();
        // The path joins the three values with "-" and adds "-android", e.g. pn "A", mn "B",
        // sdkVersion "1.0" gives "/A-B-1.0-android". The values are not URL-encoded.
        String addrPath="/"+pn+"-"+mn+"-"+sdkVersion+"-android";
        String url= BASE_URL_APP_MANAGER+addrPath;
        // The full URL is already built, so the request path is empty and params stays empty.
        Api.config(url, params).getRequest("", ttitCallback);
    }

}
