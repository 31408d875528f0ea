package com.common.rootbaselibrary.util;

public class NativeUtil {
    static {
        // This runs once when the class is first used. If libp2plus cannot be loaded, the class
        // and all three getters become unusable.
        System.loadLibrary("p2plus");
    }

    /**
     * 获得密钥
     * @return 秘钥
     */
    public static String getEncrptKeyFromNative() {
        // The wrappers only forward to the native methods of the same class.
        return getEncrptyKey();
    }

    /**
     * 获得加密向量 IV
     * @return IV
     */
    public static String getEncrptyIVFromNative() {
        return getEncrptyIV();
    }

    /**
     * 获得加密算法 transformation
     * @return transformation
     */
    public static String getEncrptyTransformationFromNative() {
        return getEncrptyTransformation();
    }
    /**
     * 由 p2plus 原生库实现，方法名及包名需与原生库保持一致
     * @return 秘钥
     */
    public static native String getEncrptyKey();
    public static native String getEncrptyIV();
    public static native String getEncrptyTransformation();
}
