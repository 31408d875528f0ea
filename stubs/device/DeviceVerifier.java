/*
 * Stand-in for the maker's super-resolution library device check (device.DeviceVerifier): records
 * which USB connections were asked for their model; the check itself runs in MImageUtils.
 */
package device;

import android.hardware.usb.UsbDeviceConnection;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

public class DeviceVerifier {
    public static DeviceVerifier instance;
    public volatile boolean supported;
    public final CountDownLatch readyLatch = new CountDownLatch(1);
    private final Set<UsbDeviceConnection> checked = Collections.newSetFromMap(new WeakHashMap<>());

    /** True once the connection was looked at; the first call marks it. */
    public synchronized boolean isChecked(UsbDeviceConnection connection) {
        return !checked.add(connection);
    }
}
