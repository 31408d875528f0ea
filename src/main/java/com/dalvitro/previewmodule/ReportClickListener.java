package com.dalvitro.previewmodule;

import android.text.TextUtils;
import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.reslibrary.R;
import com.dalvitro.previewmodule.mode.AnalysisStatus;

import router.RouteNavigator;

/**
 * Copies the analysis fields into analysisStatus and opens the report preview with it.
 */
public final class ReportClickListener extends BaseActivity.NoDoubleClickListener {
    public final IJpegAnalysisActivity activity;

    public ReportClickListener(IJpegAnalysisActivity iJpegAnalysisActivity) {
        this.activity = iJpegAnalysisActivity;
    }


    @Override // com.common.baselibrary.base.BaseActivity.NoDoubleClickListener
    public final void onNoDoubleClick(View view) {
        IJpegAnalysisActivity iJpegAnalysisActivity = activity;
        String title = iJpegAnalysisActivity.binding.etTitle.getText().toString();
        String description = iJpegAnalysisActivity.binding.etContent.getText().toString();
        String authorName = iJpegAnalysisActivity.binding.etAuthor.getText().toString();
        String timeStr = iJpegAnalysisActivity.binding.tvTime.getText().toString();
        // An empty title falls back to the default analysis title. Author, time and content are
        // copied as-is, even when empty.
        if (TextUtils.isEmpty(title)) {
            iJpegAnalysisActivity.analysisStatus.name = iJpegAnalysisActivity.getString(R.string.analysis_title);
        } else {
            iJpegAnalysisActivity.analysisStatus.name = title;
        }
        // The same analysisStatus object is changed in place and then passed as a Serializable
        // extra, so the report receives these values.
        AnalysisStatus analysisStatus = iJpegAnalysisActivity.analysisStatus;
        analysisStatus.authorName = authorName;
        analysisStatus.time = timeStr;
        analysisStatus.content = description;
        RouteNavigator.getInstance().getClass();
        RouteNavigator.build("/usbir/ReportPreviewActivity").withString("IJPEG_PATH", iJpegAnalysisActivity.ijpegPath).withSerializable("VIEW_SOURCE", ViewSource.IJPEG).withSerializable("analysis_bean", iJpegAnalysisActivity.analysisStatus).navigation();
    }
}
