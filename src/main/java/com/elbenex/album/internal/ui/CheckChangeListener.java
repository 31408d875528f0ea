/*
 * Routes a checked-state change by type. Type 0 sets the mute state of a PreviewItemFragment. Any
 * other type forwards the change to a Chip's internal listener first, then to its public listener.
 */
package com.elbenex.album.internal.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object target;

    public CheckChangeListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        switch (type) {
            case 0:
                ((PreviewItemFragment) this.target).setMuted(checked);
                break;
            default:
                // The internal listener receives the chip itself, while the public one receives
                // the button that fired; either is skipped when null.
                if (((Chip) this.target).onCheckedChangeListenerInternal != null) {
                    ((Chip) this.target).onCheckedChangeListenerInternal.onCheckedChanged(((Chip) this.target), checked);
                }
                if (((Chip) this.target).onCheckedChangeListener != null) {
                    ((Chip) this.target).onCheckedChangeListener.onCheckedChanged(view, checked);
                }
        }
    }
}
