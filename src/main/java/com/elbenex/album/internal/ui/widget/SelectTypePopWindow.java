package com.elbenex.album.internal.ui.widget;

/**
 * The type filter popup itself is app.ui2.SelectTypePopupWindow; the picked type mask (1 image,
 * 2 video, 4 PDF, 8 GIF, or the "all" mask) reaches the screen through OnSelectListener.
 */
public final class SelectTypePopWindow {
    private SelectTypePopWindow() {
    }

    public interface OnSelectListener {
        void onSelect(int type);
    }
}
