/*
 * Forwards a clicked palette item to one of two selection handlers on the owning ColorPanelDialog.
 * The mode fixed at construction decides which handler is used, and the item is cast to
 * DefaultColors, so the adapter must supply DefaultColors items.
 */
package com.common.baselibrary.widget;

import com.common.rootbaselibrary.bean.DefaultColors;
import com.common.rootbaselibrary.callback.OnItemClickListener;

public final class ColorItemClickListener implements OnItemClickListener {
    /**
     * Read on every click and never changed, so one instance always routes to the same handler.
     */
    public final int mode;

    public final ColorPanelDialog dialog;

    public ColorItemClickListener(ColorPanelDialog dialog, int i) {
        this.mode = i;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(int position, Object item) {
        // mode 0 与其他值分别转发到两个不同的选择回调
        switch (this.mode) {
            case 0:
                this.dialog.applyColorPickerSelection(position, (DefaultColors) item);
                return;
            default:
                this.dialog.applyFrequentSelection(position, (DefaultColors) item);
                return;
        }
    }
}
