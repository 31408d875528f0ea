/*
 * Copies the analysis title, description, author and time text from the screen into
 * mAnalysisStatus. It then opens the report preview route through ARouter, passing the image path,
 * an IJPEG view source and the status object.
 */
package com.dalvitro.previewmodule;

import android.text.TextUtils;
import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.reslibrary.R;
import com.dalvitro.previewmodule.mode.AnalysisStatus;

import com.alibaba.android.arouter.launcher.ARouter;

public final class ReportClickListener extends BaseActivity.NoDoubleClickListener {
    public final IJpegAnalysisActivity activity;

    public ReportClickListener(IJpegAnalysisActivity iJpegAnalysisActivity) {
        this.activity = iJpegAnalysisActivity;
    }


    @Override // com.common.baselibrary.base.BaseActivity.NoDoubleClickListener
    public final void onNoDoubleClick(View view) {
        IJpegAnalysisActivity iJpegAnalysisActivity = activity;
        String title = iJpegAnalysisActivity.mBinding.etAnalysisName.getText().toString();
        String description = iJpegAnalysisActivity.mBinding.etAnalysis.getText().toString();
        String authorName = iJpegAnalysisActivity.mBinding.etAuthor.getText().toString();
        String timeStr = iJpegAnalysisActivity.mBinding.tvTime.getText().toString();
        // An empty title falls back to the analysis_title string. The author, time and description
        // are stored as typed, even when they are empty.
        if (TextUtils.isEmpty(title)) {
            iJpegAnalysisActivity.mAnalysisStatus.name = iJpegAnalysisActivity.getString(R.string.analysis_title);
        } else {
            iJpegAnalysisActivity.mAnalysisStatus.name = title;
        }
        AnalysisStatus analysisStatus = iJpegAnalysisActivity.mAnalysisStatus;
        analysisStatus.authorName = authorName;
        analysisStatus.time = timeStr;
        analysisStatus.content = description;
        // All four fields are set before the route is built, because the status object is attached
        // to the route at this point. The image path comes from the activity's ijpegPath.
        ARouter.getInstance().build("/usbir/ReportPreviewActivity").withString("IJPEG_PATH", iJpegAnalysisActivity.ijpegPath).withSerializable("VIEW_SOURCE", ViewSource.IJPEG).withSerializable("analysis_bean", iJpegAnalysisActivity.mAnalysisStatus).navigation();
    }
}
