package com.common.rootbaselibrary.callback;

/**
 * Obtained through CrossModuleFactory, which returns null when no provider is registered.
 */
public interface CrossModuleService {

    /**
     * 获取系统当前是否有数据更新
     * @return true 有更新，false 没有更新
     */
    boolean getSystemDataUpdateFlag();
    /**
     * rs300的销毁预览
     */
    void rs300DestroyPreview();

    /**
     * rs001的停止预览
     */
    void rs001StopPreview();

    /**
     * 重启设备
     */
    void P4Reboot();

    /**
     * 获取当前温度档位
     * 0：低增益 1：高增益
     */
    int getGainStatus();
}
