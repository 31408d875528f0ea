/*
 * Opens a date-and-time picker when the analysis screen's button is clicked. The picker lets the
 * user choose a moment from now up to 3650 days ahead, and the chosen value goes back to the
 * activity, which is set as the callback.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.common.baselibrary.base.BaseActivity;
import com.gartelor.reslibrary.R;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;

public final class TimePickerClickListener extends BaseActivity.NoDoubleClickListener {

    public final IJpegAnalysisActivity activity;

    public TimePickerClickListener(IJpegAnalysisActivity iJpegAnalysisActivity) {
        this.activity = iJpegAnalysisActivity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        IJpegAnalysisActivity iJpegAnalysisActivity = this.activity;
        int i = IJpegAnalysisActivity.DEFAULT_FLAG;

        // The minimum is read once from the clock. The maximum and the starting value each read
        // the clock again, so the starting value is never earlier than the minimum and the dialog
        // does not open before its allowed range.
        long currentTimeMillis = System.currentTimeMillis();

        // ten years (3650 days) from now
        long tenYearsMillis = 315360000000L;
        // Type.ALL shows year, month, day, hour and minute wheels, which is why all five labels
        // are set. setCyclic(true) lets each wheel wrap around from its last value to its first.
        TimePickerDialog timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(iJpegAnalysisActivity)
                .setCancelStringId(iJpegAnalysisActivity.getString(R.string.cancel))
                .setSureStringId(iJpegAnalysisActivity.getString(R.string.reset_ok))
                .setTitleStringId(iJpegAnalysisActivity.getString(R.string.select_time))
                .setYearText(iJpegAnalysisActivity.getString(R.string.year))
                .setMonthText(iJpegAnalysisActivity.getString(R.string.Month))
                .setDayText(iJpegAnalysisActivity.getString(R.string.Day))
                .setHourText(iJpegAnalysisActivity.getString(R.string.Hour))
                .setMinuteText(iJpegAnalysisActivity.getString(R.string.Minute))
                .setCyclic(true)
                .setMinMillseconds(currentTimeMillis)
                .setMaxMillseconds(System.currentTimeMillis() + tenYearsMillis)
                .setCurrentMillseconds(System.currentTimeMillis())
                .setThemeColor(iJpegAnalysisActivity.getResources().getColor(R.color.dialog_bg))
                .setType(Type.ALL)
                .setWheelItemTextNormalColor(iJpegAnalysisActivity.getResources().getColor(R.color.color_B6B6B6))
                .setWheelItemTextSelectorColor(iJpegAnalysisActivity.getResources().getColor(R.color.color333333))
                .setWheelItemTextSize(12)
                .build();
        FragmentManager fragmentManager = iJpegAnalysisActivity.getSupportFragmentManager();
        // The dialog is shown as a fragment under the tag "all" in the activity's support fragment
        // manager.
        timePickerDialog.show(fragmentManager, "all");
    }
}
