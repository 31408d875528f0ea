/*
 * Offers helpers for app code: a bitrate estimate from frame size, byte-array-to-text conversions,
 * package label and version lookups, an Activity liveness check and big-endian int packing. A
 * static block loads the native library common_utils. The version string, verify code, init and
 * exception-test methods call into that library, so it must load before any of them runs. Package
 * lookups catch their failures and return a default value.
 */
package com.gartelor.commonlibrary.util;

import app.debug.MiscUtils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.Locale;

public class CommonUtils {
    static {

        // Runs once when the class is first initialised, so a library that cannot load fails that
        // first use.
        System.loadLibrary("common_utils");
    }
    private static final float BPP = 0.3f;


    public static int calcBitRate(int frameRate, int width, int height) {
        // Bits per second = frame rate × 0.3 × pixels, truncated to int; for 30 fps at 1280×720
        // this gives about 8,294,400, logged as 7.91 Mbps (divided by 1024²).
        final int bitrate = (int)(frameRate * BPP * width * height);
        Log.i("bitrate", String.format(Locale.US, "bitrate=%5.2f[Mbps]", bitrate / 1024f / 1024f));
        return bitrate;
    }

    public static String byteToArray(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // OR-ing in 0x100 forces three hex digits, so substring(1,3) keeps two with any
            // leading zero: byte 0x0A becomes 0x10A, "10a", then "0A".
            String hex = Integer.toHexString(b[i] & 0xFF | 0x100);
            ret = MiscUtils.newBuilder(ret).append(hex.toUpperCase().substring(1,3)).toString();
        }
        return ret;
    }
    public static String byteToString(byte[] strs){
        StringBuilder result = new StringBuilder();
        for(int i = 0; i < strs.length; i++) {
            // Stops at the first zero byte, as for a C string; with no zero byte the whole array
            // is read.
            if(strs[i] == 0 ) break; //遇到\0跳出循环
            result.append((char)strs[i]);
        }
        return result.toString();
    }
    public synchronized static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            // A label given as plain text leaves labelRes at 0, so getString throws and the method
            // returns "" below.
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static native String commonUtilsVersion();

    public static String getCommonUtilsVersion() {
        return commonUtilsVersion();
    }


    /**
     * 传入buffer, 返回校验码
     * @param input_data 传入buffer
     * @return 校验码
     */
    public static String getVerifyCode(byte[] input_data){
        // A null array is rejected before the native call, but an empty one passes with length 0.
        if (null == input_data) {
            throw new RuntimeException("Parameter input_data can not be null.");
        }
        // %02X pads to at least two uppercase digits; a short prints as 2 to 4 digits, e.g. 10 as
        // "0A" and -1 as "FFFF".
        return String.format("%02X", nativeGetVerifyCode(input_data, input_data.length));
    }



    public static native short nativeGetVerifyCode(byte[] input_data, int buffer_len);

    /**
     * Returns false for null, for a non-Activity context such as the application context, for a
     * finishing or destroyed Activity, and if any check throws.
     */
    public static boolean isActivityLiving(Context context) {
        try {
            if (context == null) {
                return false;
            }

            if (!(context instanceof Activity)) {
                return false;
            }

            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return false;
            }

            if (activity.isDestroyed()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * 获取版本号(内部识别号)
     *
     * @param context 上下文
     * @return 当前应用的版本号
     */
    public static int getVersionCode(Context context) {
        // Stays 0 when the package lookup fails.
        int versionCode = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本号名称
     *
     * @param context 上下文
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // Stays null when the package lookup fails, so callers must handle null.
        String versionName = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static native void javaThrowExceptionTest();
    public static void testJavaThrowException(){
        javaThrowExceptionTest();
    }
    public static native void nativeThrowExceptionTest();

    public static void testNativeThrowException(){
        nativeThrowExceptionTest();
    }

    public static byte[] intsToBytes(int[] ints){
        // Writes each int big-endian in four bytes, e.g. 0x01020304 becomes 01 02 03 04 and -1
        // becomes FF FF FF FF.
        byte[] result = new byte[ints.length * 4];
        for (int i = 0; i < ints.length; i++){
            result[0 + i*4] = (byte)(ints[i] >> 24);
            result[1 + i*4] = (byte)(ints[i] >> 16);
            result[2 + i*4] = (byte)(ints[i] >>  8);
            result[3 + i*4] = (byte)(ints[i]);
        }
        return result;
    }

    public static native boolean nativeInit(Context context);

    public static boolean init(Context context){
        // The result comes straight from the native side of common_utils.
        return nativeInit(context);
    }


}
