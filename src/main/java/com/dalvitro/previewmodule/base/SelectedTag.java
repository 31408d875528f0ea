/*
 * Selectable panel tags, each with a fixed string key in value.
 */
package com.dalvitro.previewmodule.base;

public enum SelectedTag {

    PRO("pro"),
    FAKE_COLOR("fake_color"),
    DUAL_MIX_MODE("dual_mix_mode"),
    RULER("ruler");

    public final String value;

    SelectedTag(String value) {
        this.value = value;
    }
}
