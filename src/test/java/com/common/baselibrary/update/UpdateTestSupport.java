package com.common.baselibrary.update;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.common.baselibrary.global.Constant;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.elbenex.album.global.LoadViewState;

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

    final File files;
    final UpdateServer server;
    UpdateType resultType;
    Boolean resultSuccess;
    DownloadInfo resultInfo;

    UpdateTestSupport() throws IOException {
        files = Files.createTempDirectory("update-files").toFile();
        server = new UpdateServer(0, files);
        System.setProperty("p2plus.update.baseUrl", server.baseUrl());
    }

    void close() {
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
}
