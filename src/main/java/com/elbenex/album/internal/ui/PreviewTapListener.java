/*
 * Passes a confirmed single tap on the preview image to the fragment's fragmentListener, when one
 * is set.
 */
package com.elbenex.album.internal.ui;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class PreviewTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    public final PreviewItemFragment fragment;

    public PreviewTapListener(PreviewItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTapConfirmed() {
        // A null fragmentListener means taps have no effect.
        if (fragment.fragmentListener != null) {
            fragment.fragmentListener.onClick();
        }
    }
}
