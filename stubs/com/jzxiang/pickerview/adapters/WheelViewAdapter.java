/*
 * Stand-in for com.jzxiang.pickerview.adapters.WheelViewAdapter (jzxiang TimePickerDialog, not
 * served): what a wheel needs from its items. Members as the app's wheel adapter implements them.
 */
package com.jzxiang.pickerview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.jzxiang.pickerview.config.PickerConfig;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);

    PickerConfig getConfig();

    void setConfig(PickerConfig config);
}
