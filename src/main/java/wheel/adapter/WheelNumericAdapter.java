/*
 * Supplies a wheel picker with one text row per integer from minValue to maxValue inclusive. Each
 * value is zero-padded to two digits and joined with an optional label. Rows are plain TextViews,
 * reused when the wheel passes one back. They are styled from a PickerConfig that is created with
 * defaults on first use if none was set. Observers are collected in a lazily created list, but
 * nothing here notifies them, since the range is fixed at construction.
 */
package wheel.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.debug.MiscUtils;
import com.jzxiang.pickerview.adapters.WheelViewAdapter;

import java.util.LinkedList;

import com.jzxiang.pickerview.config.PickerConfig;

public final class WheelNumericAdapter implements WheelViewAdapter {
    public final Context context;
    public final int maxValue;
    public final int minValue;
    public final String label;
    public final String format;
    /**
     * Null until the first registerDataSetObserver call.
     */
    public LinkedList observers;
    /**
     * Read from a dimension resource in the constructor and applied as top and bottom padding of
     * each row.
     */
    public int itemPadding = 0;
    public PickerConfig config;


    public WheelNumericAdapter(final Context context, final String label, final int minVal, final int maxVal) {
        this.context = context;
        itemPadding = this.context.getResources().getDimensionPixelSize(com.jzxiang.pickerview.R.dimen.textview_default_padding);
        final LayoutInflater inflater =  (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.minValue = minVal;
        this.maxValue = maxVal;
        // The format pads to at least two digits: 7 becomes "07", while 123 stays "123".
        this.format = "%02d";
        this.label = label;
    }

    @Override
    public PickerConfig getConfig() {
        // The default config is created once and stored, so getItem later styles rows from the
        // same instance.
        if(null == config) {
            config = new PickerConfig();
        }

        return config;
    }

    @Override
    public void setConfig(final PickerConfig config) {
        this.config = config;
    }

    @Override
    public View getEmptyItem(final View convertView, final ViewGroup parent) {
        // The convertView is passed back unchanged, and null stays null.
        if (convertView == null) {
            return null;
        } else {
            return convertView;
        }
    }

    @Override
    public View getItem(final int index, final View convertView, final ViewGroup parent) {
        // An index outside 0 to getItemsCount() - 1 yields null rather than a view.
        if (index >= 0 && index < getItemsCount()) {
            View view = convertView;

            if (view == null) {
                // A new TextView is created only when the wheel has no view to reuse.
                view = new TextView(this.context);
            }

            TextView textView = null;

            try {
                // A reused view that is not a TextView is returned as it is, with no text or
                // styling applied.
                if (view instanceof TextView) {
                    textView = (TextView) view;
                }
            } catch (final ClassCastException e) {
                Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
                throw new IllegalStateException(
                        "AbstractWheelAdapter requires the resource ID to be a TextView", e);
            }

            if (null != textView) {
                String text = null;
                if (index >= 0 && index < getItemsCount()) {
                    // The value is the minimum plus the index. With minValue 1 and index 4 it is
                    // 5, shown as "05".
                    final int value = this.minValue + index;
                    final String format = this.format;
                    if (!TextUtils.isEmpty(format)) {
                        text = String.format(format, value);
                    } else {
                        text = Integer.toString(value);
                    }

                    final String label = this.label;
                    if (!TextUtils.isEmpty(label)) {
                        // An empty or null label leaves the formatted number on its own.
                        text = MiscUtils.join(text, label);
                    }
                }

                textView.setText(text == null ? "" : text);
                // This is the same lazy default as getConfig, so rows can be styled even if
                // setConfig was never called.
                if(null == config) {
                    config = new PickerConfig();
                }
                textView.setTextColor(config.textColor);
                textView.setGravity(Gravity.CENTER);
                // Only vertical padding is set, so the text stays horizontally centred.
                textView.setPadding(0, itemPadding, 0, itemPadding);
                textView.setTextSize(config.textSize);
                textView.setLines(1);
            }

            return view;
        }

        return null;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive at both ends: 0 to 59 gives 60 items. A maxValue below minValue
        // gives zero or fewer, and getItem then returns null for every index.
        return this.maxValue - this.minValue + 1;
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver observer) {
        // The list is created on first registration.
        if (null == this.observers) {
            this.observers = new LinkedList();
        }

        this.observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver observer) {
        if (null != this.observers) {
            // Removing an observer that was never added leaves the list unchanged.
            this.observers.remove(observer);
        }
    }
}
