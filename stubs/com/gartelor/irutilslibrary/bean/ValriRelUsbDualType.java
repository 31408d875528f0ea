/*
 * Stand-in for the maker's IR utilities library type (com.gartelor.irutilslibrary.bean.ValriRelUsbDualType).
 */
package com.gartelor.irutilslibrary.bean;

/** Palette ids of the native colour mapping (0 white hot .. 5). */
public enum ValriRelUsbDualType {
    WHITE_HOT(0), BLACK_HOT(1), IRON_RED(2), RAINBOW(3), RED_HOT(4), LAVA(5);

    private final int value;

    ValriRelUsbDualType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
