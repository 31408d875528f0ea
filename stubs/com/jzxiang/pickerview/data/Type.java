/*
 * Stand-in for com.jzxiang.pickerview.data.Type (jzxiang TimePickerDialog 1.0.1, JCenter only, not
 * served): which wheels the picker shows. The app only asks for all of them.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** year, month, day, hour and minute */
    ALL
}
