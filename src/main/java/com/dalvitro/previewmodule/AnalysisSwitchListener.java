package com.dalvitro.previewmodule;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shared listener for the analysis display switches. index 0–4 picks the option, and any other
 * index is treated as the EMS switch.
 */
public final class AnalysisSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final IJpegAnalysisActivity activity;

    public AnalysisSwitchListener(IJpegAnalysisActivity iJpegAnalysisActivity, int index) {
        this.index = index;
        this.activity = iJpegAnalysisActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (index) {
            case 0:
                activity.analysisStatus.isShowDis = isChecked;
                // setChecked with an unchanged value does not notify listeners again, so mirroring
                // the state here does not loop.
                activity.binding.cbShowDis.setChecked(isChecked);
                return;
            case 1:
                activity.analysisStatus.isShowTemp = isChecked;
                activity.binding.cbShowTemp.setChecked(isChecked);
                return;
            case 2:
                // In this case the checkbox is set before the status field, the reverse of the
                // other cases.
                activity.binding.cbShowTime.setChecked(isChecked);
                activity.analysisStatus.isShowTime = isChecked;
                // The time row is visible only while the option is checked.
                if (isChecked) {
                    activity.binding.layoutTime.setVisibility(View.VISIBLE);
                    return;
                } else {
                    activity.binding.layoutTime.setVisibility(View.GONE);
                    return;
                }
            case 3:
                activity.analysisStatus.isShowAuthor = isChecked;
                activity.binding.cbShowAuthor.setChecked(isChecked);
                // The author field is shown only while the author option is checked.
                if (isChecked) {
                    activity.binding.etAuthor.setVisibility(View.VISIBLE);
                    return;
                } else {
                    activity.binding.etAuthor.setVisibility(View.GONE);
                    return;
                }
            case 4:
                activity.analysisStatus.isShowWark = isChecked;
                activity.binding.cbShowWark.setChecked(isChecked);
                return;
            default:
                activity.analysisStatus.isShowEms = isChecked;
                activity.binding.cbShowEms.setChecked(isChecked);
                return;
        }
    }
}
