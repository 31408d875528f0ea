/*
 * Adds no behavior of its own: it passes its delegate to the y3_2 constructor and implements zzlm.
 */
package com.google.android.gms.internal.measurement;

public final class l1 extends y3_2 implements zzlm
{
    public l1(final z3_2 delegate) {
        super(delegate);
    }
}
