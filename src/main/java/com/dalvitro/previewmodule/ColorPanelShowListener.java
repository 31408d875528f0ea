/*
 * Refreshes a ColorPanelDialog when the dialog is shown. The listener holds the dialog and a type
 * code, both fixed at construction.
 */
package com.dalvitro.previewmodule;

import android.content.DialogInterface;

import com.common.baselibrary.widget.ColorPanelDialog;

public final class ColorPanelShowListener implements DialogInterface.OnShowListener {
    public final int type;
    public final ColorPanelDialog dialog;

    public ColorPanelShowListener(ColorPanelDialog dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Type 0 and every other type value end in the same dialog.update() call.
        switch (type) {
            case 0:
                dialog.update();
                return;
            default:
                dialog.update();
                return;
        }
    }
}
