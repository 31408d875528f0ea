/*
 * Callback through which raw temperature data arrives as a byte array.
 */
package com.dalvitro.previewmodule.dual;

public interface DualTempCallback {
    /**
     * 温度数据回调
     */
    void onTempData(byte[] data);
}
