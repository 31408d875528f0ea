/*
 * Stand-in for the maker's common library palette type (com.gartelor.commonlibrary.util.ValrirelType):
 * the pseudo-colour palettes; getValue gives the name the app stores in its settings.
 */
package com.gartelor.commonlibrary.util;

public enum ValrirelType {
    YP0100, YP0200, YP0301, YP0400, YP0500, YP0501, YP0502, YP0700, YP0800, YP1100, YP1200, YP1400,
    WHITE_HOT_MODE;

    public String getValue() {
        return name();
    }
}
