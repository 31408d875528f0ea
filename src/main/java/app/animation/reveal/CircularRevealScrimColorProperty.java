/*
 * Exposes a CircularRevealWidget's scrim color as an Integer android.util.Property named
 * "circularRevealScrimColor", so property animators can read and write it through the widget's
 * getter and setter. SCRIM_COLOR is a shared, stateless instance.
 */
package app.animation.reveal;

import android.util.Property;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealScrimColorProperty
    extends Property<CircularRevealWidget, Integer> {
    /**
     * A property object that controls the color of the scrim.
     */
    public static final CircularRevealScrimColorProperty SCRIM_COLOR = new CircularRevealScrimColorProperty(
        Integer.class, "circularRevealScrimColor");

    public CircularRevealScrimColorProperty(
        Class<Integer> type, String name) {
        super(type, name);
    }

    @Override
    public Integer get(CircularRevealWidget object) {
        return object.getCircularRevealScrimColor();
    }

    @Override
    public void set(CircularRevealWidget object, Integer value) {
        // The boxed value is unboxed for the widget's int setter, so a null value would throw.
        object.setCircularRevealScrimColor(value);
    }
}
