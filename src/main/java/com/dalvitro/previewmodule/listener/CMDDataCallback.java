package com.dalvitro.previewmodule.listener;

/**
 * One call per command reply. The two short arrays arrive alongside the byte payloads.
 */
public interface CMDDataCallback {
    /**
     * ===========================================================================
     * brief 指令回调
     * @param cmd 指令
     * @param data 返回数据
     * @param imageData 图片数据
     * @param timeMillis 时间戳
     * ============================================================================
     */
    void onCMDData(int cmd, byte[] data, byte[] imageData, long timeMillis, short[] visData, short[] irData);
}
