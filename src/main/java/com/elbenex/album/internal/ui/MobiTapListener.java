/*
 * Passes a confirmed single tap on the zoomable image to the fragment's click listener, when one
 * is set.
 */
package com.elbenex.album.internal.ui;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class MobiTapListener implements ImageViewTouch.OnImageViewTouchSingleTapListener {
    public final MobiPreviewItemFragment fragment;

    public MobiTapListener(MobiPreviewItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSingleTapConfirmed() {
        // With no listener attached, taps are ignored.
        if (fragment.listener != null) {
            fragment.listener.onClick();
        }
    }
}
