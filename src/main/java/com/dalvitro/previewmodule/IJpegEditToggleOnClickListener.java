/*
 * Opens the activity's save dialog with true when clicked, with the click going through
 * NoDoubleClickListener. The Off variant passes false.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;

public final class IJpegEditToggleOnClickListener extends BaseActivity.NoDoubleClickListener {
    public final IJpegEditActivity activity;

    public IJpegEditToggleOnClickListener(IJpegEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        activity.showSaveDialog(true);
    }
}
