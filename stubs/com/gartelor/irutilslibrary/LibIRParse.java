/*
 * Stand-in for the maker's IR frame-parsing library (com.gartelor.irutilslibrary.LibIRParse): only
 * its log level and version are asked for.
 */
package com.gartelor.irutilslibrary;

import com.gartelor.irutilslibrary.bean.LogLevel;

public class LibIRParse {
    private static volatile int logLevel;

    public static void irparseLogRegister(LogLevel level) {
        logLevel = level.getLevel();
    }

    public static String getIRParseVersion() {
        return "libirparse_standin_1.0.0";
    }
}
