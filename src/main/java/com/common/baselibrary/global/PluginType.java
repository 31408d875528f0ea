package com.common.baselibrary.global;

/** The connected device's model family; NONE when nothing is attached. */
public enum PluginType {
    NONE, P1, P2, P2L, P3, P4, P_BOOTLOADER;

    /** The type's number, as the callers compare and log it. */
    public int getValue() {
        return ordinal();
    }
}
