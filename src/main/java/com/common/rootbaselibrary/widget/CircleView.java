/*
 * A labelled circle given by an origin pair and a radius. Each instance gets a fresh random UUID
 * as its id and empty content.
 */
package com.common.rootbaselibrary.widget;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.UUID;

public class CircleView extends ViewParentBean{
    public Pair<Float, Float> origin;
    public float radius;

    public CircleView(String label, Pair<Float, Float> origin, float radius) {
        super();
        this.id = UUID.randomUUID().toString();
        this.label = label;
        this.content = "";
        this.origin = origin;
        this.radius = radius;
    }

    @NonNull
    @Override
    public String toString() {
        // The id and label parts are joined with no separator.
        return "id = " + id + "label = " + label;
    }
}
