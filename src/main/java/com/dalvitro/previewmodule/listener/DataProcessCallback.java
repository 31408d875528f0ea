package com.dalvitro.previewmodule.listener;

/**
 * All four results, including the length, are handed over as raw byte arrays.
 */
public interface DataProcessCallback {

    /**
     * 把处理后的温度数据和图像格式返回出来
     * @param temperatureData
     * @param irVerifyFmt
     * @param temperatureDataLength
     * @param imgBuffer
     */
    void onDataProcess(byte[] temperatureData, byte[] irVerifyFmt, byte[] temperatureDataLength, byte[] imgBuffer);
}
