/*
 * Adapts a binder to IObjectWrapper by passing the binder, descriptor and type straight to the u_2
 * superclass.
 */
package ipc;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.u_2;

public final class BinderObjectWrapper extends u_2 implements IObjectWrapper {
    public BinderObjectWrapper(IBinder iBinder, String descriptor, int type) {
        super(iBinder, descriptor, type);
    }
}
