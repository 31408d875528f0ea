/*
 * Wraps the varargs array of ui.spherical b_2 values it is given; the array is stored as passed,
 * not copied.
 */
package com.google.android.exoplayer2.video.spherical;

public final class c_2
{
    public final com.google.android.exoplayer2.ui.spherical.b_2[] a;

    public c_2(final com.google.android.exoplayer2.ui.spherical.b_2... projections) {
        this.a = projections;
    }
}
