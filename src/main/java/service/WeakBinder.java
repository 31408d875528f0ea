/*
 * Binder holding only a weak reference, so it never keeps the listener alive.
 */
package service;

import android.os.Binder;

import java.lang.ref.WeakReference;

public final class WeakBinder extends Binder {

    public WeakReference listenerRef;
}
