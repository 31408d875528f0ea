/*
 * Builds one JSON document of device, app and module properties plus an array of events, returned
 * as text by getJson. init() links the properties object and event array into the upload object
 * and fills in the fixed properties; addEvent appends an event built from key/value pairs and
 * refreshes firmware, pn and sn from PublicModuleInfoUtils, using "未插入模组" when no OTG module is
 * attached. Because the upload object holds the same properties object and array, events added
 * later appear in getJson, but only once init() has run; before that getJson returns "{}". Events
 * accumulate across calls on the shared instance.
 */
package com.common.baselibrary.util;

import android.os.Build;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;

import org.json.JSONArray;
import org.json.JSONObject;

public class PropertyJsonHelper {
    private JSONObject uploadJson = new JSONObject();
    private JSONObject propertiesJson = new JSONObject();
    private JSONArray eventJson = new JSONArray();
    private IRCMDDataHelper ircmdDataHelper = IRCMDDataHelper.getInstance();
    private static PropertyJsonHelper propertyJsonHelper;

    private JSONObject createEventJSONObject(String... values) {
        // Arguments are read as alternating key and value, so addEvent("a", "1", "b", "2") gives
        // {"a":"1","b":"2"}, and a repeated key keeps its last value; a null or odd-length
        // argument list yields an empty object, which addEvent still appends.
        if (values == null || values.length % 2 != 0) {
            LogUtils.e("createEventJSONObject 参数数目不是2的整倍数");
            return new JSONObject();
        }
        JSONObject jsonObject = new JSONObject();

        try {
            for (int i = 0; i < values.length; i += 2) {
                // If a put throws, the loop stops and the pairs already added are kept.
                jsonObject.put(values[i], values[i + 1]);
            }
        } catch (Exception e) {
            LogUtils.e("PropertyJsonHelper:" + e.getMessage());
        }

        return jsonObject;
    }


    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static PropertyJsonHelper getInstance() {
        if (propertyJsonHelper == null) {
            synchronized (PropertyJsonHelper.class) {
                if (propertyJsonHelper == null) {
                    propertyJsonHelper = new PropertyJsonHelper();
                }
            }
        }
        return propertyJsonHelper;
    }

    private String getProductType() {
        LogUtils.i(" isOTGAttached " + BaseApplication.getInstance().isOTGAttached + " AppUtil.isP2L()=" + AppUtil.isP2L());
        // The AppUtil checks are consulted only while a module is attached: a P2L match wins over
        // P2, a P2LD match reports "P4", and anything else, no module included, reports "THE_P2".
        if (BaseApplication.getInstance().isOTGAttached) {
            if (AppUtil.isP2L()) {
                return "P2L";
            } else {
                if (AppUtil.isP2()) {
                    return "P2";
                } else if (AppUtil.isP2LD()) {
                    return "P4";
                }
            }
        }
        return "THE_P2";
    }

    public void addEvent(String... values) {
        try {
            JSONObject event = createEventJSONObject(values);
            eventJson.put(event);
            // Re-read on every event, so these three properties reflect the module state at the
            // most recent event.
            propertiesJson.put("firmware", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getFirmwareVersion() : "未插入模组");
            propertiesJson.put("pn", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getPnCode() : "未插入模组");
            propertiesJson.put("sn", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getSnCode() : "未插入模组");
        } catch (Exception e) {
            LogUtils.e("PropertyJsonHelper:" + e.getMessage());
        }
    }

    public String getJson() {
        return uploadJson.toString();
    }

    public void init() {
        try {
            // The live objects are linked in first, so values put afterwards here and by later
            // addEvent calls still show up in the upload JSON.
            uploadJson.put("properties", propertiesJson);
            uploadJson.put("eventArray", eventJson);
            propertiesJson.put("model", Build.DEVICE);
            propertiesJson.put("manufacturer", Build.BRAND);
            propertiesJson.put("os_version", Build.VERSION.SDK_INT + "");
            propertiesJson.put("lib_version", "");
            propertiesJson.put("os", "Android");
            propertiesJson.put("firmware", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getFirmwareVersion() : "未插入模组");
            propertiesJson.put("pn", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getPnCode() : "未插入模组");
            propertiesJson.put("sn", BaseApplication.getInstance().isOTGAttached ? PublicModuleInfoUtils.getInstance().getSnCode() : "未插入模组");
            propertiesJson.put("bundle_id", "com.example.viewer");
            propertiesJson.put("app_version", AppUtils.getAppVersionName());
            propertiesJson.put("lib", "Android");
            propertiesJson.put("model_name", Build.MODEL);
            // Computed only here; addEvent does not refresh product_type.
            propertiesJson.put("product_type", getProductType());

        } catch (Exception e) {
            LogUtils.e("PropertyJsonHelper:" + e.getMessage());
        }
    }
}
