/*
 * Finishes the ReportPreviewActivity it was built with when its view is clicked, through the
 * onNoDoubleClick hook of BaseActivity.NoDoubleClickListener.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;

public final class ReportFinishClickListener extends BaseActivity.NoDoubleClickListener {
    public final ReportPreviewActivity activity;

    public ReportFinishClickListener(ReportPreviewActivity reportPreviewActivity) {
        this.activity = reportPreviewActivity;
    }

    @Override // com.common.baselibrary.base.BaseActivity.NoDoubleClickListener
    public final void onNoDoubleClick(View view) {
        this.activity.finish();
    }
}
