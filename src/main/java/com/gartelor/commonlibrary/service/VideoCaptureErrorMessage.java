/*
 * Readable texts for the same-named codes in VideoCaptureErrorCode; two of them end in a colon, so
 * a detail can follow.
 */
package com.gartelor.commonlibrary.service;

public interface VideoCaptureErrorMessage {
    /**
     * android 5.0以上系统
     */
    String ERROR_PERMISSION_LOW_VERSION_SYSTEM="the system version is lower than 5.0";

    /**
     * 没有屏幕录制权限
     */
    String ERROR_PERMISSION_DENIED="screen capture permission denied";

    String ERROR_PARAMS_ILLEGAL_START="the start params illegal:";

    String ERROR_PREPARE_ENCODER="prepare encoder exception:";

}
