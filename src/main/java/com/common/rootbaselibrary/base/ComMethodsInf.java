/*
 * Declares, with no state and no default bodies, the display adjustment and shutter handling
 * operations an implementing class must provide; the interface itself fixes no order in which
 * callers use them.
 */
package com.common.rootbaselibrary.base;

import com.gartelor.commonlibrary.util.ValrirelType;

public interface ComMethodsInf {


    void irRotateDegree(String degree);

    void irMirrorFlip();

    /**
     * 处理环境模式
     */
    void dealEnvMode();

    /**
     * 处理自动快门事件
     */
    void dealAutoShutter(boolean state);

    /**
     * 处理烧录保护
     */
    void handleBurnProt(boolean status);

    void dealShutterEvent();

    void setViewContrast();

    void setViewBrightness();

    void dealPseudo(ValrirelType valrirelType);

    /**
     * 设置auto gain 回调
     */
    void setAutoGainCallback();
}
