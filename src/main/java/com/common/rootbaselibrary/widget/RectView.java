package com.common.rootbaselibrary.widget;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.util.UUID;

/**
 * A measurement rectangle: a labelled area of the image.
 */
public class RectView extends ViewParentBean {
    private final Rect mRect;

    /**
     * Each instance gets a new random id. The content starts empty.
     */
    public RectView(String label, Rect rect) {
        this.id = UUID.randomUUID().toString();
        this.label = label;
        this.content = "";
        this.mRect = rect;
    }

    public Rect getmRect() {
        return mRect;
    }

    @NonNull
    @Override
    public String toString() {
        return "id = " + id + "label = " + label;
    }
}
