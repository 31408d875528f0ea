/*
 * Integer error codes for screen-capture failures, numbered from 1000, each with a same-named text
 * in VideoCaptureErrorMessage.
 */
package com.gartelor.commonlibrary.service;

public interface VideoCaptureErrorCode {
    /**
     * android 5.0以上系统
     */
    int ERROR_PERMISSION_LOW_VERSION_SYSTEM=1001;

    /**
     * 没有屏幕录制权限
     */
    int ERROR_PERMISSION_DENIED=1000;

    int ERROR_PARAMS_ILLEGAL_START=1002;
    /**
     * 准备编码器错误
     */
    int ERROR_PREPARE_ENCODER=1003;

}
