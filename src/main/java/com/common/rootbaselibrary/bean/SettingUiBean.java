package com.common.rootbaselibrary.bean;

import androidx.annotation.DrawableRes;

/**
 * One row of a settings list: icon, name, an optional value, and whether it leads to another
 * screen.
 */
public class SettingUiBean {

    /**
     * 设置界面的图标
     */
    @DrawableRes
    public int uiIcon;

    /**
     * 设置界面名称
     */
    public String uiName;

    /**
     * 设置界面值（选填）
     */
    public String uiValue;

    /**
     * 是否显示下个界面
     */
    public boolean showNext = true;

    /**
     *
     * @param uiIcon icon
     * @param uiName 名称
     * @param uiValue 值
     * @param showNext 是否显示下个界面
     */
    public SettingUiBean(@DrawableRes int uiIcon, String uiName, String uiValue, boolean showNext) {
        this.uiIcon = uiIcon;
        this.uiName = uiName;
        this.uiValue = uiValue;
        this.showNext = showNext;
    }

    /**
     *
     * @param uiIcon icon
     * @param uiName 名称
     */
    public SettingUiBean(@DrawableRes int uiIcon, String uiName) {
        // This constructor leaves uiValue null and showNext at its default of true.
        this.uiIcon = uiIcon;
        this.uiName = uiName;
    }
}
