/*
 * Click handler that writes one info log line on each click and changes no state.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;

public final class CameraDragClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LogUtils.i("cameraDragView->onClick");
    }
}
