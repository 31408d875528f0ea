/*
 * Stand-in for com.jzxiang.pickerview.data.source.TimeDataSource (jzxiang TimePickerDialog, not
 * served): the bounds of each wheel, given the wheels to its left. Months are 1..12.
 */
package com.jzxiang.pickerview.data.source;

public interface TimeDataSource {
    int getMinYear();

    int getMaxYear();

    int getMinMonth(int year);

    int getMaxMonth(int year);

    int getMinDay(int year, int month);

    int getMaxDay(int year, int month);

    int getMinHour(int year, int month, int day);

    int getMaxHour(int year, int month, int day);

    int getMinMinute(int year, int month, int day, int hour);

    int getMaxMinute(int year, int month, int day, int hour);
}
