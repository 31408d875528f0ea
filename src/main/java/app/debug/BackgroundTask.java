/*
 * Packs several unrelated background jobs into one Runnable. The kind field picks a branch of
 * run(), and the four Object fields carry that branch's inputs, whose meaning changes with kind.
 * Kind 0 scans a dex or zip file for class names under a fixed package prefix and then signals a
 * latch. Kind 1 works on a MenuItem, kind 2 calls out over matching entries of a collection, and
 * kinds 3, 4 and the default queue work on a measurement client. Kind 4 either answers its
 * callback at once with empty bytes or queues a kind 5 task, which asks the remote service to
 * bundle the event and hands the result, possibly null, to the callback from a finally block.
 */
package app.debug;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.view.menu.h_2;
import androidx.appcompat.view.menu.i_2;
import androidx.appcompat.view.menu.m_2;
import androidx.media.a0_2;
import androidx.media.e_2;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.a1_2;
import com.google.android.gms.measurement.internal.e3;
import com.google.android.gms.measurement.internal.f0_2;
import com.google.android.gms.measurement.internal.g1_2;
import com.google.android.gms.measurement.internal.h2;
import com.google.android.gms.measurement.internal.l2_2;
import com.google.android.gms.measurement.internal.x1_2;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzq;

import dalvik.system.DexFile;

import app.result.AvailabilityChecker;
import app.version.HeartBeatSingleton;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch of run(); kinds 0, 1 and 4 are fixed by their constructors, the others
     * come from the caller.
     */
    public final int kind;
    /**
     * Holds a String in every constructor except the sub-menu one, where it holds the h_2.
     */
    public final Object key;
    public final Object value;
    public final Object extra;
    public final Object owner;

    // Kind 0: DexFile scan
    public BackgroundTask(String file, HashSet out, CountDownLatch latch) {
        this.kind = 0;
        this.key = file;
        // Only class names starting with this prefix are collected during the scan.
        this.value = "com.alibaba.android.arouter.routes";
        this.extra = out;
        // The latch is counted down exactly once after the scan, whether it succeeds or fails, so
        // a waiter expecting one count per file is always released.
        this.owner = latch;
    }

    // Kind 1: sub-menu close
    public BackgroundTask(HeartBeatSingleton hb, h_2 subMenu, MenuItem item, m_2 menu) {
        this.kind = 1;
        this.owner = hb;
        this.key = subMenu;
        this.value = item;
        this.extra = menu;
    }

    // Kind given by the caller, used for media notifications and bundled event sends
    public BackgroundTask(int kind, String name, Object owner, Object payload, Object result) {
        // Kind 4 builds its kind 5 follow-up with this constructor, putting the app id in key, the
        // client in owner, the event in value and the callback in extra.
        this.kind = kind;
        this.owner = owner;
        this.value = payload;
        this.key = name;
        this.extra = result;
    }

    // Measurement service calls with two string arguments
    public BackgroundTask(Object mgr_or_svc, Object ref_or_cb, String str1, String str2, int kind) {
        // Kind 3 expects extra to be an AtomicReference, while the default branch casts extra to a
        // zzcf callback.
        this.kind = kind;
        this.owner = mgr_or_svc;
        this.extra = ref_or_cb;
        this.key = str1;
        this.value = str2;
    }

    // Kind 4: bundle an event through the measurement service
    public BackgroundTask(AppMeasurementDynamiteService service, zzcf cb, zzaw event, String pkg) {
        this.kind = 4;
        this.owner = service;
        this.value = cb;
        this.extra = event;
        this.key = pkg;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CountDownLatch latch = (CountDownLatch) this.owner;
                String dexPath = (String) this.key;
                DexFile dexfile = null;
                try {
                    if (dexPath.endsWith(".zip")) {
                        // A zip is opened with loadDex, which needs an output path, here the zip
                        // path plus .tmp; other paths are opened directly.
                        dexfile = DexFile.loadDex(dexPath, dexPath + ".tmp", 0);
                    } else {
                        dexfile = new DexFile(dexPath);
                    }
                    Enumeration<String> dexEntries = dexfile.entries();
                    while (dexEntries.hasMoreElements()) {
                        String className = dexEntries.nextElement();
                        String pkg = (String) this.value;
                        if (className.startsWith(pkg)) {
                            Set set = (Set) this.extra;
                            set.add(className);
                        }
                    }
                } catch (Throwable ignored) {
                    // The failure is only logged; class names added before it stay in the set.
                    Log.e("ARouter", "Scan map file in dex files made error.", ignored);
                } finally {
                    // dexfile stays null if opening failed, so only a file that was opened is
                    // closed, and errors from close are ignored.
                    if (dexfile != null) {
                        try {
                            dexfile.close();
                        } catch (Throwable ex) {}
                    }
                    latch.countDown();
                }
                return;
            case 1:
                h_2 menu = (h_2) this.key;
                if (menu != null) {
                    HeartBeatSingleton hb = (HeartBeatSingleton) this.owner;
                    ((i_2) hb.b).A = true;
                    menu.b.c(false);
                    ((i_2) hb.b).A = false;
                }
                MenuItem item = (MenuItem) this.value;
                // q is reached only for an enabled item with a sub-menu, and this check runs even
                // when subMenu was null.
                if (item.isEnabled() && item.hasSubMenu()) {
                    ((m_2) this.extra).q(item, null, 4);
                }
                return;
            case 2:
                // The bound c is re-read from owner on each pass; every entry whose b equals value
                // gets a(entry, key, extra), so equal entries each receive a call.
                for (int i = 0; i < ((e_2) this.owner).d.b.c; i++) {
                    androidx.media.c_2 childSubscriptions = (androidx.media.c_2) ((e_2) this.owner).d.b.l(i);
                    if (childSubscriptions.b.equals((a0_2) this.value)) {
                        ((e_2) this.owner).a(childSubscriptions, (String) this.key, (Bundle) this.extra);
                    }
                }
                return;
            case 3:
                x1_2 provider = (x1_2) this.owner;
                l2_2 client = provider.a.n();
                // a() and b() run on the client before j(false) reads the app info passed to the
                // queued h2 along with the AtomicReference and both strings.
                client.a();
                client.b();
                zzq appInfo = client.j(false);
                client.m(new h2(client, (AtomicReference) this.extra, (String) this.key, (String) this.value, appInfo));
                return;
            case 4:
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) this.owner;
                l2_2 bundlingClient = service.a.n();
                bundlingClient.a();
                bundlingClient.b();
                a1_2 measurement = bundlingClient.a;
                g1_2 contextHolder = measurement.l;
                a1_2.d(contextHolder);
                AvailabilityChecker.INSTANCE.getClass();
                // A non-zero status means the service cannot bundle, so the callback gets an empty
                // array at once and no kind 5 task is queued.
                if (AvailabilityChecker.getStatus(contextHolder.a.a) != 0) {
                    f0_2 logger = measurement.i;
                    a1_2.f(logger);
                    logger.i.a("Not bundling data. Service unavailable or out of date");
                    e3 utils = measurement.l;
                    a1_2.d(utils);
                    utils.u((zzcf) this.value, new byte[0]);
                    return;
                }
                // Otherwise bundling moves into a kind 5 task queued on the same client through
                // m().
                bundlingClient.m(new BackgroundTask(5, (String) this.key, (Object) bundlingClient, (Object) ((zzaw) this.extra), (Object) ((zzcf) this.value)));
                return;
            case 5:
                l2_2 connectedClient = (l2_2) this.owner;
                byte[] bundled = null;
                try {
                    try {
                        zzek remoteService = connectedClient.d;
                        // Returning here still runs the finally block, which passes null to the
                        // callback.
                        if (remoteService == null) {
                            f0_2 discardLogger = connectedClient.a.i;
                            a1_2.f(discardLogger);
                            discardLogger.f.a("Discarding data. Failed to send event to service to bundle");
                            return;
                        }
                        zzaw event = (zzaw) this.value;
                        String appId = (String) this.key;
                        bundled = remoteService.zzu(event, appId);
                        // l() runs only after zzu returns without throwing.
                        connectedClient.l();
                    } catch (RemoteException remoteError) {
                        f0_2 failureLogger = connectedClient.a.i;
                        a1_2.f(failureLogger);
                        failureLogger.f.b(remoteError, "Failed to send event to the service to bundle");
                    }
                } finally {
                    e3 resultUtils = connectedClient.a.l;
                    a1_2.d(resultUtils);
                    resultUtils.u((zzcf) this.extra, bundled);
                }
                return;
            default:
                // Any kind other than 0 to 5 ends here and queues an h2 carrying both strings, the
                // app info and the zzcf callback from extra.
                AppMeasurementDynamiteService host = (AppMeasurementDynamiteService) this.owner;
                l2_2 hostClient = host.a.n();
                hostClient.a();
                hostClient.b();
                zzq hostAppInfo = hostClient.j(false);
                hostClient.m(new h2(hostClient, (String) this.key, (String) this.value, hostAppInfo, (zzcf) this.extra));
        }
    }
}
