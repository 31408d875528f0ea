/*
 * Client-side proxy that forwards a permission-revocation result to a remote callback over Binder.
 * The caller must set remote before any call. Each result is sent as a one-way transaction with
 * code 1: the interface token, then the two booleans as 1 or 0.
 */
package remote;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.app.unusedapprestrictions.IUnusedAppRestrictionsBackportCallback;

public final class UnusedAppRestrictionsCallbackProxy implements IUnusedAppRestrictionsBackportCallback {

    public IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final void onIsPermissionRevocationEnabledForAppResult(boolean result, boolean enabled) throws RemoteException {
        Parcel data = Parcel.obtain();
        try {
            data.writeInterfaceToken(IUnusedAppRestrictionsBackportCallback.DESCRIPTOR);
            data.writeInt(result ? 1 : 0);
            data.writeInt(enabled ? 1 : 0);
            // A one-way call passes no reply parcel and returns without waiting for the remote
            // side.
            remote.transact(1, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycling in finally returns the parcel to the pool even when transact throws.
            data.recycle();
        }
    }
}
