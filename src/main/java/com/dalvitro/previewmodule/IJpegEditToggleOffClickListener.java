/*
 * Opens the activity's save dialog with false when clicked, with the click going through
 * NoDoubleClickListener. The On variant passes true.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;

public final class IJpegEditToggleOffClickListener extends BaseActivity.NoDoubleClickListener {
    public final IJpegEditActivity activity;

    public IJpegEditToggleOffClickListener(IJpegEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        activity.showSaveDialog(false);
    }
}
