package com.dalvitro.previewmodule;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.common.baselibrary.base.BaseActivity;
import com.gartelor.reslibrary.R;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;

import app.debug.MiscUtils;

/**
 * Opens a date-and-time picker limited to the range from now to ten years ahead, labelled with the
 * year, month, day, hour and minute strings. The picker is added as a dialog fragment tagged
 * "all".
 */
public final class TimePickerClickListener extends BaseActivity.NoDoubleClickListener {

    public final IJpegAnalysisActivity activity;

    public TimePickerClickListener(IJpegAnalysisActivity iJpegAnalysisActivity) {
        this.activity = iJpegAnalysisActivity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        IJpegAnalysisActivity iJpegAnalysisActivity = this.activity;
        int i = IJpegAnalysisActivity.DEFAULT_FLAG;

        y5.b_2 calendarConfig = new y5.b_2();
        calendarConfig.r = iJpegAnalysisActivity;
        calendarConfig.c = iJpegAnalysisActivity.getString(R.string.cancel);
        calendarConfig.d = iJpegAnalysisActivity.getString(R.string.reset_ok);
        calendarConfig.e = iJpegAnalysisActivity.getString(R.string.select_time);
        calendarConfig.j = iJpegAnalysisActivity.getString(R.string.year);

        calendarConfig.k = iJpegAnalysisActivity.getString(R.string.Month);
        calendarConfig.l = iJpegAnalysisActivity.getString(R.string.Day);
        calendarConfig.m = iJpegAnalysisActivity.getString(R.string.Hour);
        calendarConfig.n = iJpegAnalysisActivity.getString(R.string.Minute);
        calendarConfig.i = true;
        // Each bound reads the clock again, so the bounds can differ from this value by a few
        // milliseconds.
        long currentTimeMillis = System.currentTimeMillis();
        calendarConfig.o = new z5.a_2(currentTimeMillis);

        // ten years (3650 days) from now
        long j3 = 315360000000L;
        // The upper bound is now plus 3650 × 86,400,000 ms. Leap days are not counted, so it falls
        // a few days short of ten calendar years.
        calendarConfig.p = new z5.a_2(System.currentTimeMillis() + j3);
        calendarConfig.q = new z5.a_2(System.currentTimeMillis());
        calendarConfig.b = iJpegAnalysisActivity.getResources().getColor(R.color.dialog_bg);
        calendarConfig.a = Type.ALL;
        calendarConfig.f = iJpegAnalysisActivity.getResources().getColor(R.color.color_B6B6B6);
        calendarConfig.g = iJpegAnalysisActivity.getResources().getColor(R.color.color333333);
        calendarConfig.h = 12;
        TimePickerDialog timePickerDialog = new TimePickerDialog();
        timePickerDialog.q = calendarConfig;
        FragmentManager fragmentManager = iJpegAnalysisActivity.getSupportFragmentManager();
        timePickerDialog.n = false;
        timePickerDialog.o = true;
        androidx.fragment.app.a_2 fragmentTransaction = MiscUtils.beginTransaction(fragmentManager, fragmentManager);
        fragmentTransaction.b(0, timePickerDialog, "all", 1);
        fragmentTransaction.h(false);
    }
}
