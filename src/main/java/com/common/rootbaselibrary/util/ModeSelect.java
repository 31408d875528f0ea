package com.common.rootbaselibrary.util;

/**
 * Each value is the int that ModelHelper.getSceneId compares the mode against.
 */
public enum ModeSelect {
    MODE_NORMAL(0),
    MODE_CITY(1),
    MODE_JUNGLE(2),
    MODE_BIRD(3),
    MODE_NORMAL_50(4),
    MODE_CITY_50(5),
    MODE_JUNGLE_50(6),
    MODE_BIRD_50(7),
    MODE_RAIN_FOG(8)
    ;
    private final int value;

    ModeSelect(int i) {
        value = i;
    }

    public int getValue() {
        return value;
    }

}
