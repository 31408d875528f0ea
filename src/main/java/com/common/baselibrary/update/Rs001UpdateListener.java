/*
 * Callbacks a firmware update flow uses to stop preview, send firmware bytes and query device
 * state.
 */
package com.common.baselibrary.update;

public interface Rs001UpdateListener {

    void stopPreview();

    int updateFirmwareStatus(byte[] data);

    boolean modIsNotNormal();

    //设备是否连接了
    boolean connection();

}
