/*
 * Exercises the update library's download against a loopback server: the refused init, a full app
 * download from the popup to the installer intent, two downloads in a row, and a download whose
 * file the server lacks. The download tests call downloadsBehindTheSignatureCheck first, which
 * grants storage, sets the library's static fields and binds the downloader service in-process;
 * close resets those fields after each test. Results are read from started intents, broadcasts,
 * saved files, popups and the server's request log.
 */
package com.common.baselibrary.update;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.common.baselibrary.R;
import com.common.baselibrary.global.Constant;
import com.dalvitro.updatelibrary.model.DownloadInfo;
import com.dalvitro.updatelibrary.model.UpdateConfig;
import com.dalvitro.updatelibrary.util.AppUpdateUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static com.common.baselibrary.update.UpdateTestSupport.shownWindowWith;
import static com.common.baselibrary.update.UpdateTestSupport.tap;
import static com.common.baselibrary.update.UpdateTestSupport.text;
import static com.common.baselibrary.update.UpdateTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update download. AppUpdateUtils.init checks the app's signature first and that check stays
 * in force (it refuses here); the tries of the download begin behind it, with the library set up
 * as init sets it up after a passing check.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {
    /**
     * Tenant the APP entries are filed under; it also prefixes the saved file name and the
     * progress broadcast action.
     */
    private static final String PACKAGE = "com.dalvitro.p2plus";
    private UpdateTestSupport support;
    private Application app;
    private AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        support = new UpdateTestSupport();
        // Set before any check runs; the APP entries below are filed under channel abroad_infiray,
        // not official.
        Constant.channelName = "INFIRAY";
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        support.close();
    }

    @Test
    public void signatureCheckRefusesTheInAppDownload() {
        // init returns false here, and download must then refuse with an exception that names init
        // rather than start.
        assertFalse(AppUpdateUtils.init(app, new UpdateConfig().setFileDownloadDir(app.getExternalFilesDir("update").getPath())));
        DownloadInfo info = new DownloadInfo();
        info.setApkUrl(support.server.baseUrl() + "/none");
        info.setFileNameWithExtra("none.apk");
        try {
            AppUpdateUtils.getInstance().download(info);
            fail("the download starts without a passing signature check");
        } catch (RuntimeException expected) {
            assertTrue(expected.getMessage().contains("init"));
        }
    }

    @Test
    public void newAppIsDownloadedWithProgressAndHandedToTheInstaller() throws Exception {
        byte[] apk = new byte[300_000];
        // The cast wraps every 256 bytes, so the content is not all zeros and a misplaced chunk
        // would fail the byte comparison.
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) i;
        Files.write(new File(support.files, PACKAGE + "_1.0.1.apk").toPath(), apk);
        support.server.put(PACKAGE, "abroad_infiray", "1.0.1", "1.0.0", 0, PACKAGE + "_1.0.1.apk", "{\"en\":\"New\"}");
        File updateDir = support.downloadsBehindTheSignatureCheck();

        support.check(activity, UpdateType.APP, "1.0.0", true);
        waitFor("the popup", () -> shownWindowWith(R.id.tvUpdate) != null);
        tap(R.id.tvUpdate);
        // Runs the work the tap posted so the download popup is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("the download popup shows", shownWindowWith(R.id.progressBarUpdate));

        // peek leaves the intent in the queue for getNextStartedActivity below.
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        File saved = new File(updateDir, PACKAGE + "_1.0.1.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        assertTrue(installer.getData().toString().endsWith(saved.getName()));
        List<Integer> progress = new ArrayList<>();
        // Collects the progress values broadcast during the download; a missing extra would read
        // as -2, and the first value must be 0 and the last 100.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ((PACKAGE + ".update.progress").equals(sent.getAction())) progress.add(sent.getIntExtra("progress", -2));
        }
        assertEquals(Integer.valueOf(0), progress.get(0));
        assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
    }

    @Test
    public void secondDownloadIsSavedUnderItsOwnName() throws Exception {
        Files.write(new File(support.files, "first.zip").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(support.files, "second.zip").toPath(), new byte[]{4, 5, 6});
        File updateDir = support.downloadsBehindTheSignatureCheck();
        File first = new File(updateDir, "first.zip");
        File second = new File(updateDir, "second.zip");

        AppUpdateUtils.getInstance().download(fileInfo("first.zip"));
        // Waiting for isDownloading to drop as well keeps the second download from starting while
        // the first is still running.
        waitFor("the first download", () -> first.exists() && !AppUpdateUtils.isDownloading());
        AppUpdateUtils.getInstance().download(fileInfo("second.zip"));
        waitFor("the second download", () -> second.exists() && !AppUpdateUtils.isDownloading());

        // Each file holds its own bytes, so the second download did not overwrite or reuse the
        // first.
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(first.toPath()));
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(second.toPath()));
    }

    private DownloadInfo fileInfo(String name) {
        String base = support.server.baseUrl();
        DownloadInfo info = new DownloadInfo();
        // The base URL ends in /v, the info path; cutting those two characters turns a base ending
        // in …/v into …/files/first.zip.
        info.setApkUrl(base.substring(0, base.length() - "/v".length()) + "/files/" + name);
        info.setFileNameWithExtra(name);
        return info;
    }

    @Test
    public void failedDownloadShowsTheFailure() throws Exception {
        // missing.apk is never written into the served files, so every download request fails.
        support.server.put(PACKAGE, "abroad_infiray", "1.0.1", "1.0.0", 0, "missing.apk", "{\"en\":\"New\"}");
        support.downloadsBehindTheSignatureCheck();

        support.check(activity, UpdateType.APP, "1.0.0", true);
        waitFor("the popup", () -> shownWindowWith(R.id.tvUpdate) != null);
        tap(R.id.tvUpdate);

        waitFor("the result", () -> shownWindowWith(R.id.tvNoticeSubmit) != null);
        View result = shownWindowWith(R.id.tvNoticeSubmit);
        assertEquals("Update failedDownload failed", text(result, R.id.tvNoticeContent));
        // the downloader's one-byte trial request, then the first try and its three automatic retries
        assertEquals(5, support.server.fileRequests().size());
        // Confirming closes the failure notice.
        result.findViewById(R.id.tvNoticeSubmit).performClick();
        waitFor("the result to close", () -> shownWindowWith(R.id.tvNoticeSubmit) == null);
    }
}
