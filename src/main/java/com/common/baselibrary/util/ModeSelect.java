/*
 * Nine measurement modes, each tied to a fixed int that ModelHelper compares against when it picks
 * a scene id.
 */
package com.common.baselibrary.util;

public enum ModeSelect {
    MODE_NORMAL(0),
    MODE_CITY(1),
    MODE_JUNGLE(2),
    MODE_BIRD(3),
    MODE_NORMAL_50(4),
    MODE_CITY_50(5),
    MODE_JUNGLE_50(6),
    MODE_BIRD_50(7),
    MODE_RAIN_FOG(8);

    private final int value;

    ModeSelect(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
