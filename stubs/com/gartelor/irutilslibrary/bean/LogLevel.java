/*
 * Stand-in for the maker's IR utilities library type (com.gartelor.irutilslibrary.bean.LogLevel).
 */
package com.gartelor.irutilslibrary.bean;

public enum LogLevel {
    SDK_LOG_NO_PRINT(0), SDK_LOG_DEBUG(3);

    private final int level;

    LogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
