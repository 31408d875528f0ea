/*
 * Holds constant base URLs for two weather services and one helper that fetches a weather icon
 * image by its code; the isProPermission flag is private and read nowhere here.
 */
package com.common.baselibrary.http;

import android.content.Context;

import java.util.HashMap;

public class AppConfig {
    //============================================重要配置=====================================//
    private static final boolean isProPermission = false;

    //===============================和风天气===============================//
    //和风天气接口
    public static final String BASE_URL_HEFENG = "https://api.qweather.com/v7/weather/now/";
    public static final String BASE_URL_HEFENG_FREE = "https://devapi.qweather.com/v7/grid-weather/now";
    public static final String getWeatherInfo = "";

    //===============================百度天气===============================//
    public static final String BASE_URL_BAIDU = "https://api.map.baidu.com/weather/v1/";
    /**
     * 国外天气
     */
    public static final String BASE_URL_BAIDU_ABROAD = "https://api.map.baidu.com/weather_abroad/v1/";

    /**
     * Builds the icon URL by appending the code and ".svg", so iconCode "101" ends in "/101.svg",
     * then hands it to the object Api.config returns, which reports through the callback.
     */
    public static void getWeatherIcon(Context context, String iconCode, WeatherIconCallBack weatherIconCallBack) {
        Api.config(context, getWeatherInfo, new HashMap<>()).getWeatherIcon(context, "https://icons.qweather.com/assets/icons/" + iconCode + ".svg", weatherIconCallBack);
    }

}
