/*
 * Routes a view click to one of two reset handlers on a PictureSettingFragment, chosen by the kind
 * fixed at construction.
 */
package com.dalvitro.previewmodule.rs300;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final PictureSettingFragment target;

    public ClickDispatcher(PictureSettingFragment pictureSettingFragment, int arg) {
        this.kind = arg;
        this.target = pictureSettingFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 0 picks brightness; any other value, negative included, falls to the contrast
        // reset.
        switch (this.kind) {
            case 0:
                this.target.handleBrightnessReset(view);
                return;
            default:
                this.target.handleContrastReset(view);
                return;
        }
    }
}
