/*
 * Clears the activity's saving flag whenever the dialog this listener is attached to is dismissed,
 * whatever the reason.
 */
package com.dalvitro.previewmodule;

import android.content.DialogInterface;

public final class IJpegEditDismissListener implements DialogInterface.OnDismissListener {
    public final IJpegEditActivity activity;

    public IJpegEditDismissListener(IJpegEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.saving = false;
    }
}
