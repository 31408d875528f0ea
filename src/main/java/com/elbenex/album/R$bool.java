package com.elbenex.album;

public final class R$bool {
    /**
     * Resource ID of a boolean, not the flag itself; read the value with Resources.getBoolean.
     */
    public static final int isReleaseVersion = 2131034116;

    private R$bool() {
    }
}
