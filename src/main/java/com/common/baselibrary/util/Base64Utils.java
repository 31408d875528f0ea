/*
 * Base64-encodes and decodes UTF-8 text without line breaks, and computes a lowercase hex MD5 of a
 * string. Null input gives "" instead of an exception.
 */
package com.common.baselibrary.util;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Base64Utils {
    public static String getBase64(String str) {
        String result = "";
        if (str != null) {
            try {
                // NO_WRAP keeps the output on one line; for example "abc" becomes "YWJj".
                result = new String(Base64.encode(str.getBytes("utf-8"), Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getFromBase64(String str) {
        String result = "";
        if (str != null) {
            try {
                // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is
                // not caught here.
                result = new String(Base64.decode(str, Base64.NO_WRAP), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Returns "" for null or empty input. Otherwise each digest byte is masked with 0xff to stop
     * sign extension and padded to two digits, for example 0x0A gives "0a" and -1 gives "ff", so
     * the result is 32 characters.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            String result = "";
            for (byte b : bytes) {
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }
}
