package com.common.baselibrary.update;

/**
 * getValue returns fixed ints 0 to 2 that do not depend on declaration order.
 */
public enum UpdateFromWhere {
    //homepage
    HOMEPAGE(0),
    //Device Details
    DEVICE_DETAIL(1),
    //The user actively clicks to update
    CLICK_UPDATE(2);
    private final int value;

    private UpdateFromWhere(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
