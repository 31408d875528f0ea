/*
 * Bottom navigation entries, each carrying a fixed string key in value; for example, CAMERA maps
 * to "camera".
 */
package com.dalvitro.previewmodule.base;

public enum BottomNavTag {

    PICTURE_IN_PICTURE("picture_in_picture"),
    CAMERA("camera"),
    PRO("pro"),
    PICTURE_SETTING("picture_setting"),
    FAKE_COLOR("fake_color"),
    DUAL_MIX_MODE("dual_mix_mode");

    public final String value;

    BottomNavTag(String value) {
        this.value = value;
    }
}
