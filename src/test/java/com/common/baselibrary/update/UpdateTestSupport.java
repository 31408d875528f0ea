package com.common.baselibrary.update;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.common.baselibrary.global.Constant;
import com.dalvitro.p2plus.home.HomePageActivity;
import com.dalvitro.previewmodule.CameraRigAccess;
import com.dalvitro.previewmodule.base.USBMonitorManager;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.model.UpdateConfig;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;
import com.elbenex.album.global.LoadViewState;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tencent.mmkv.MMKV;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.update.UpdateServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The update server stand-in on loopback, the app pointed at it, and waiting for the app's answer. */
final class UpdateTestSupport {
    static final int P3_PID = 17826;

    final Application app = RuntimeEnvironment.getApplication();
    final File files;
    final UpdateServer server;
    UpdateType resultType;
    Boolean resultSuccess;
    DownloadInfo resultInfo;
    private boolean downloaderBound;
    private ServiceController<USBMonitorService> monitorService;

    UpdateTestSupport() throws IOException {
        MMKV.defaultMMKV().clearAll();
        files = Files.createTempDirectory("update-files").toFile();
        server = new UpdateServer(0, files);
        System.setProperty("p2plus.update.baseUrl", server.baseUrl());
    }

    void close() {
        if (monitorService != null) monitorService.destroy();
        UpdateHelper.getInstance().destroy();
        if (downloaderBound) FileDownloader.getImpl().unBindService();
        ReflectionHelpers.setStaticField(AppUpdateUtils.class, "isInit", false);
        ReflectionHelpers.setStaticField(AppUpdateUtils.class, "downloadUpdateFileSavePath", "");
        server.close();
        System.clearProperty("p2plus.update.baseUrl");
    }

    /** Asks as the update chain does for one step, from the page the activity is. */
    void check(Activity activity, UpdateType type, String currentVersion, boolean fromMainPage) {
        resultSuccess = null;
        UpdateHelper.getInstance().checkVersion(fromMainPage, false, type, LoadViewState.USB_IR_RS300_P2L,
                currentVersion, new WeakReference<>(activity), (t, ok, info) -> {
                    resultType = t;
                    resultSuccess = ok;
                    resultInfo = info;
                });
    }

    static void useP3Camera() {
        Constant.CURRENT_PID = P3_PID;
    }

    /**
     * The home page as the app opens it for a returning user, its USB monitor service bound (Robolectric
     * runs no bound service: the page gets the service's binder, as Android gives it), and a P3 camera
     * plugged in: the home page sees it connect and starts the update chain.
     */
    HomePageActivity homePageWithP3Camera() {
        return homePageWith(P3_PID);
    }

    /** The home page as above, with the camera of that product id plugged in. */
    HomePageActivity homePageWith(int productId) {
        MMKV.defaultMMKV().encode("IS_GUIDE_DISPLAYED", true);
        MMKV.defaultMMKV().encode("IS_AGREE_STATEMENT", true);
        // a USB monitor left registered by an earlier test of this JVM watches that test's app: start afresh
        if (USBMonitorManager.baseUSBMonitorManager != null) USBMonitorManager.baseUSBMonitorManager.unregisterUSB();
        USBMonitorManager.baseUSBMonitorManager = null;
        monitorService = Robolectric.buildService(USBMonitorService.class).create();
        USBMonitorService service = monitorService.get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, USBMonitorService.class),
                new ComponentName(app, USBMonitorService.class), service.onBind(null));
        HomePageActivity page = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CameraRigAccess.plugIn(productId);
        return page;
    }

    /**
     * Storage granted and mounted, and the update library set up as AppUpdateUtils.init sets it up
     * once its signature check has passed (the check itself stays in force and refuses); the
     * downloader's service bound in-process.
     */
    File downloadsBehindTheSignatureCheck() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File updateDir = app.getExternalFilesDir("update");
        ShadowStatFs.registerStats(updateDir, 100_000, 100_000, 100_000);
        UpdateConfig config = new UpdateConfig().setFileDownloadDir(updateDir.getPath()).setShowNotification(true);
        ReflectionHelpers.setStaticField(AppUpdateUtils.class, "mApplication", app);
        ReflectionHelpers.setStaticField(AppUpdateUtils.class, "updateConfig", config);
        ReflectionHelpers.setStaticField(AppUpdateUtils.class, "isInit", true);
        IBinder service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, FileDownloadService.SeparateProcessService.class),
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service);
        // One JVM holds both of the downloader's processes: its messages go to the app side's gate, as across processes.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        FileDownloader.setupOnApplicationOnCreate(app).commit();
        downloaderBound = true;
        return updateDir;
    }

    static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown window (popup) holding a view with that id, or null. */
    static View shownWindowWith(int id) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            View found = root.findViewById(id);
            if (found != null && root.isAttachedToWindow()) return root;
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(int id) {
        shownWindowWith(id).findViewById(id).performClick();
    }
}
