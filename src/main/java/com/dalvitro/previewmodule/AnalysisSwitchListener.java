/*
 * Keeps one display flag of the analysis screen in step with a switch. Each instance is bound to
 * an activity and to an index fixed at construction. When the watched button changes,
 * onCheckedChanged stores the new state in the mAnalysisStatus flag for that index and copies it
 * onto the matching switch in the activity's binding.
 */
package com.dalvitro.previewmodule;

import android.view.View;
import android.widget.CompoundButton;

public final class AnalysisSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final IJpegAnalysisActivity activity;

    public AnalysisSwitchListener(IJpegAnalysisActivity iJpegAnalysisActivity, int index) {
        this.index = index;
        this.activity = iJpegAnalysisActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Indexes 0 to 4 pick a named flag. Any other value, for example 5 or -1, falls to the
        // isShowEms branch.
        switch (index) {
            case 0:
                activity.mAnalysisStatus.isShowDis = isChecked;
                activity.mBinding.swDis.setChecked(isChecked);
                return;
            case 1:
                activity.mAnalysisStatus.isShowTemp = isChecked;
                activity.mBinding.swTempe.setChecked(isChecked);
                return;
            case 2:
                activity.mBinding.swDate.setChecked(isChecked);
                activity.mAnalysisStatus.isShowTime = isChecked;
                // Besides the flag, index 2 shows or hides the time layout. GONE also frees the
                // layout's space.
                if (isChecked) {
                    activity.mBinding.layoutTime.setVisibility(View.VISIBLE);
                    return;
                } else {
                    activity.mBinding.layoutTime.setVisibility(View.GONE);
                    return;
                }
            case 3:
                activity.mAnalysisStatus.isShowAuthor = isChecked;
                activity.mBinding.swName.setChecked(isChecked);
                // Index 3 likewise shows or hides the author input field, so the field appears
                // only while the author is to be shown.
                if (isChecked) {
                    activity.mBinding.etAuthor.setVisibility(View.VISIBLE);
                    return;
                } else {
                    activity.mBinding.etAuthor.setVisibility(View.GONE);
                    return;
                }
            case 4:
                activity.mAnalysisStatus.isShowWark = isChecked;
                activity.mBinding.swPlace.setChecked(isChecked);
                return;
            default:
                activity.mAnalysisStatus.isShowEms = isChecked;
                activity.mBinding.swEms.setChecked(isChecked);
                return;
        }
    }
}
