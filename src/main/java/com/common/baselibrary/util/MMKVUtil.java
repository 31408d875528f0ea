/*
 * Wraps the default MMKV store behind one shared instance, so callers read and write typed
 * key/value pairs without touching MMKV directly. The instance is built eagerly when the nested
 * holder class loads, and its constructor fills the static store field, so each accessor relies on
 * getInstance() having run first. Besides plain typed get/put, it can store strings Base64-encoded
 * through Base64Utils, and it keeps login data as JSON under fixed keys, parsed back with
 * GsonUtils.
 */
package com.common.baselibrary.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.common.baselibrary.http.responsedata.LoginData;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

public class MMKVUtil {
    /**
     * Static, but assigned only by the private constructor, so it stays null until the holder's
     * INSTANCE has been created.
     */
    private static MMKV mmkv;

    private MMKVUtil() {
        mmkv = MMKV.defaultMMKV();
    }

    public static MMKVUtil getInstance() {
        return MMKVUtil.MMKVBuild.getInstance3();
    }

    public void putString(String key, String value) {
        mmkv.encode(key, value);
    }

    public void putInt(String key, int value) {
        mmkv.encode(key, value);
    }

    public void putFloat(String key, float value) {
        mmkv.encode(key, value);
    }

    public void putBoolean(String key, boolean value) {
        mmkv.encode(key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        // An empty stored string is treated like a missing key, so after putString("k", "") the
        // call getString("k", "x") returns "x".
        String value = mmkv.decodeString(key);
        if (TextUtils.isEmpty(value)) {
            value = defaultValue;
        }
        return value;
    }

    public int getInt(String key, int defaultValue) {
        return mmkv.decodeInt(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return mmkv.decodeFloat(key, defaultValue);
    }

    public void putJsonString(String key, String value) {
        mmkv.encode(key, value);
    }

    public String getJsonString(String key) {
        return mmkv.decodeString(key);
    }

    public void putBase64String(String key, @NotNull String value) {
        // Empty values are stored without encoding, so getBase64String later sees an empty string
        // and returns "" without decoding anything.
        if (TextUtils.isEmpty(value)) {
            mmkv.encode(key, value);
        } else {
            String base64Value = Base64Utils.getBase64(value);
            mmkv.encode(key, base64Value);
        }
    }

    public String getBase64String(String key) {
        String value = mmkv.decodeString(key);
        if (!TextUtils.isEmpty(value)) {
            return Base64Utils.getFromBase64(value);
        }
        return "";
    }

    public void cleanUserInfo() {
        // The keys are overwritten with empty strings rather than removed; getUserInfo then
        // returns null because it treats an empty value as absent.
        mmkv.encode("user_info_key", "");
        mmkv.encode("user_token", "");
    }

    public LoginData getUserInfo() {
        String userInfo = mmkv.decodeString("user_info_key");
        if (!TextUtils.isEmpty(userInfo)) {
            LoginData loginData = GsonUtils.fromJson(userInfo, LoginData.class);
            return loginData;
        }
        return null;
    }

    public static class MMKVBuild {
        /**
         * Created once when MMKVBuild is first loaded, so every getInstance() call returns this
         * same object.
         */
        private static final MMKVUtil INSTANCE = new MMKVUtil();

        public static MMKVUtil getInstance3() {
            return INSTANCE;
        }

        private MMKVBuild() {
        }
    }
}
