/*
 * Click handler that finishes the given analysis activity. It overrides onNoDoubleClick from
 * BaseActivity.NoDoubleClickListener rather than onClick.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;

public final class CloseClickListener extends BaseActivity.NoDoubleClickListener {
    public final IJpegAnalysisActivity activity;

    public CloseClickListener(IJpegAnalysisActivity iJpegAnalysisActivity) {
        this.activity = iJpegAnalysisActivity;
    }

    @Override // com.common.baselibrary.base.BaseActivity.NoDoubleClickListener
    public final void onNoDoubleClick(View view) {
        activity.finish();
    }
}
