/*
 * Exposes a CircularRevealWidget's reveal circle as an android.util.Property named
 * "circularReveal", so property animators can read it with getRevealInfo and write it with
 * setRevealInfo. CIRCULAR_REVEAL is a shared instance.
 */
package app.animation.reveal;

import android.util.Property;

import com.google.android.material.circularreveal.CircularRevealWidget;
import com.google.android.material.circularreveal.CircularRevealWidget.RevealInfo;

public final class CircularRevealProperty extends Property<CircularRevealWidget, RevealInfo> {
    /**
     * A property object that controls the circular reveal of the widget.
     */
    public static final CircularRevealProperty CIRCULAR_REVEAL =
        new CircularRevealProperty(RevealInfo.class, "circularReveal");

    public CircularRevealProperty(Class<RevealInfo> type, String name) {
        super(type, name);
    }

    /**
     * No state is held, so the one shared instance can serve any number of widgets.
     */
    @Override
    public RevealInfo get(CircularRevealWidget object) {
        return object.getRevealInfo();
    }

    @Override
    public void set(CircularRevealWidget object, RevealInfo value) {
        object.setRevealInfo(value);
    }
}
