/*
 * Holds no state, so one instance can serve any number of dialogs, and the dismissed
 * DialogInterface is passed on unchanged.
 */
package com.common.baselibrary.widget;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Forwards every dismiss to ColorPanelDialog.dialogPostDismissEvent.
        ColorPanelDialog.dialogPostDismissEvent(dialog);
    }
}
