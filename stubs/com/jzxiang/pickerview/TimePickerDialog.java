/*
 * Stand-in for com.jzxiang.pickerview.TimePickerDialog (jzxiang TimePickerDialog 1.0.1, JCenter
 * only, so not served here). Written from the app's calls: a DialogFragment built by Builder,
 * showing a title bar (cancel, title, sure) and one NumberPicker per field (year, month, day,
 * hour, minute) limited to the configured range. Sure hands the picked time in milliseconds to the
 * OnDateSetListener and closes the dialog.
 */
package com.jzxiang.pickerview;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.data.source.TimeDataSource;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private PickerConfig mPickerConfig = new PickerConfig();
    private TimeDataSource dataSource;
    private NumberPicker year, month, day, hour, minute;

    public static class Builder {
        private final PickerConfig mPickerConfig = new PickerConfig();

        public Builder setType(Type type) {
            mPickerConfig.mType = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            mPickerConfig.mThemeColor = color;
            return this;
        }

        public Builder setCancelStringId(String left) {
            mPickerConfig.mCancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            mPickerConfig.mSureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            mPickerConfig.mTitleString = title;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mPickerConfig.textColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mPickerConfig.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            mPickerConfig.textSize = size;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mPickerConfig.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mPickerConfig.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mPickerConfig.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mPickerConfig.mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setYearText(String year) {
            mPickerConfig.mYear = year;
            return this;
        }

        public Builder setMonthText(String month) {
            mPickerConfig.mMonth = month;
            return this;
        }

        public Builder setDayText(String day) {
            mPickerConfig.mDay = day;
            return this;
        }

        public Builder setHourText(String hour) {
            mPickerConfig.mHour = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            mPickerConfig.mMinute = minute;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mPickerConfig.mCallBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.mPickerConfig = mPickerConfig;
            return dialog;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        PickerConfig c = mPickerConfig;
        dataSource = new Range(c.mMinMillseconds, c.mMaxMillseconds);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout toolbar = new LinearLayout(context);
        toolbar.setBackgroundColor(c.mThemeColor);
        toolbar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, c.mCancelString);
        cancel.setOnClickListener(v -> dismiss());
        TextView title = barText(context, c.mTitleString);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(context, c.mSureString);
        sure.setOnClickListener(v -> sureClicked());
        toolbar.addView(cancel);
        toolbar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        toolbar.addView(sure);
        root.addView(toolbar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        // All five wheels are always built because mType is never read, unlike the library, which
        // leaves out the wheels that its chosen Type excludes.
        year = wheel(context, wheels, c.mYear);
        month = wheel(context, wheels, c.mMonth);
        day = wheel(context, wheels, c.mDay);
        hour = wheel(context, wheels, c.mHour);
        minute = wheel(context, wheels, c.mMinute);
        root.addView(wheels);

        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(c.mCurrentMillseconds == 0 ? System.currentTimeMillis() : c.mCurrentMillseconds);
        year.setMinValue(dataSource.getMinYear());
        year.setMaxValue(dataSource.getMaxYear());
        year.setWrapSelectorWheel(c.cyclic);
        year.setValue(current.get(Calendar.YEAR));
        updateFrom(1, current);
        return root;
    }

    private TextView barText(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(mPickerConfig.mToolBarTVColor);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private NumberPicker wheel(Context context, LinearLayout parent, String label) {
        NumberPicker picker = new NumberPicker(context);
        // The Builder's textColor for unselected items is never applied, so they keep the
        // platform's colour, unlike the library's wheel, which draws them in it.
        picker.setFormatter(value -> String.format("%02d", value) + label);
        // A NumberPicker's text colour and size can only be set from API 29, so below that the
        // Builder's selector colour and text size have no effect, whereas the library's own wheel
        // applies them on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(mPickerConfig.mWheelTVSelectorColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mPickerConfig.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        picker.setOnValueChangedListener((p, oldVal, newVal) -> updateFrom(indexOf(p) + 1, null));
        return picker;
    }

    private int indexOf(NumberPicker p) {
        return p == year ? 0 : p == month ? 1 : p == day ? 2 : p == hour ? 3 : 4;
    }

    /** Resets the bounds of the wheels from index {@code first} on; {@code values} gives their values, or null to keep them. */
    private void updateFrom(int first, Calendar values) {
        int y = year.getValue();
        if (first <= 1) bound(month, dataSource.getMinMonth(y), dataSource.getMaxMonth(y), values == null ? -1 : values.get(Calendar.MONTH) + 1);
        int m = month.getValue();
        if (first <= 2) bound(day, dataSource.getMinDay(y, m), dataSource.getMaxDay(y, m), values == null ? -1 : values.get(Calendar.DAY_OF_MONTH));
        int d = day.getValue();
        if (first <= 3) bound(hour, dataSource.getMinHour(y, m, d), dataSource.getMaxHour(y, m, d), values == null ? -1 : values.get(Calendar.HOUR_OF_DAY));
        int h = hour.getValue();
        if (first <= 4) bound(minute, dataSource.getMinMinute(y, m, d, h), dataSource.getMaxMinute(y, m, d, h), values == null ? -1 : values.get(Calendar.MINUTE));
    }

    private void bound(NumberPicker picker, int min, int max, int value) {
        int keep = value >= 0 ? value : picker.getValue();
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(mPickerConfig.cyclic);
        picker.setValue(Math.max(min, Math.min(max, keep)));
    }

    private void sureClicked() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        if (mPickerConfig.mCallBack != null) {
            mPickerConfig.mCallBack.onDateSet(this, calendar.getTimeInMillis());
        }
        dismiss();
    }

    /** The picker's bounds from a minimum and maximum time; with no maximum, years 1970 to 2100 are open. */
    private static final class Range implements TimeDataSource {
        private final Calendar min = Calendar.getInstance();
        private final Calendar max = Calendar.getInstance();

        Range(long minMillis, long maxMillis) {
            if (maxMillis <= minMillis) {
                min.set(1970, Calendar.JANUARY, 1, 0, 0);
                max.set(2100, Calendar.DECEMBER, 31, 23, 59);
            } else {
                min.setTimeInMillis(minMillis);
                max.setTimeInMillis(maxMillis);
            }
        }

        private static boolean at(Calendar c, int year, int month, int day, int hour) {
            return c.get(Calendar.YEAR) == year && (month < 0 || c.get(Calendar.MONTH) + 1 == month)
                    && (day < 0 || c.get(Calendar.DAY_OF_MONTH) == day) && (hour < 0 || c.get(Calendar.HOUR_OF_DAY) == hour);
        }

        @Override
        public int getMinYear() {
            return min.get(Calendar.YEAR);
        }

        @Override
        public int getMaxYear() {
            return max.get(Calendar.YEAR);
        }

        @Override
        public int getMinMonth(int year) {
            return at(min, year, -1, -1, -1) ? min.get(Calendar.MONTH) + 1 : 1;
        }

        @Override
        public int getMaxMonth(int year) {
            return at(max, year, -1, -1, -1) ? max.get(Calendar.MONTH) + 1 : 12;
        }

        @Override
        public int getMinDay(int year, int month) {
            return at(min, year, month, -1, -1) ? min.get(Calendar.DAY_OF_MONTH) : 1;
        }

        @Override
        public int getMaxDay(int year, int month) {
            if (at(max, year, month, -1, -1)) return max.get(Calendar.DAY_OF_MONTH);
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(year, month - 1, 1);
            return c.getActualMaximum(Calendar.DAY_OF_MONTH);
        }

        @Override
        public int getMinHour(int year, int month, int day) {
            return at(min, year, month, day, -1) ? min.get(Calendar.HOUR_OF_DAY) : 0;
        }

        @Override
        public int getMaxHour(int year, int month, int day) {
            return at(max, year, month, day, -1) ? max.get(Calendar.HOUR_OF_DAY) : 23;
        }

        @Override
        public int getMinMinute(int year, int month, int day, int hour) {
            return at(min, year, month, day, hour) ? min.get(Calendar.MINUTE) : 0;
        }

        @Override
        public int getMaxMinute(int year, int month, int day, int hour) {
            return at(max, year, month, day, hour) ? max.get(Calendar.MINUTE) : 59;
        }
    }
}
