/*
 * Runs two firmware updates end to end: a P3 through the home page's own update chain, and a P2
 * whose chain the test starts itself. Each writes the firmware file into the server's files
 * directory, files a newer version, sets the downloader up behind the signature check, then taps
 * update and waits until the camera holds the file and the success notice shows. Teardown unplugs
 * every camera and closes the support's server and services.
 */
package com.common.baselibrary.update;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.usb.UsbDevice;

import com.blankj.utilcode.util.AppUtils;
import com.common.baselibrary.R;
import com.dalvitro.p2plus.home.HomePageActivity;
import com.dalvitro.previewmodule.CameraRigAccess;
import com.dalvitro.previewmodule.FirmwareUpgradeManager;
import com.gartelor.ac020library.bean.CommonParams;
import com.gartelor.standin.StandInCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import static com.common.baselibrary.update.UpdateTestSupport.shownWindowWith;
import static com.common.baselibrary.update.UpdateTestSupport.tap;
import static com.common.baselibrary.update.UpdateTestSupport.text;
import static com.common.baselibrary.update.UpdateTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hand-off: the home page sees a P3 camera connect, the update chain offers newer firmware,
 * the user updates, the file downloads and goes to the camera (the device stand-in), which writes
 * it, resets and comes back; the result shows.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateHandOffTest {
    private UpdateTestSupport support;

    @Before
    public void setUp() throws Exception {
        support = new UpdateTestSupport();
    }

    @After
    public void tearDown() {
        // Unplugs each camera still attached so the next test's device list starts empty.
        for (UsbDevice camera : CameraRigAccess.usbManager().getDeviceList().values()) CameraRigAccess.unplug(camera);
        support.close();
    }

    @Test
    public void firmwareFromTheHomePageReachesTheCameraAndTheResultShows() throws Exception {
        // Served as the download; only its path, not its content, is checked in this test.
        Files.write(new File(support.files, "RS300_P3_9.9.9.9.zip").toPath(), new byte[200_000]);
        support.server.put("fw_p3", "official", "9.9.9.9", "0.0.0.0", 0, "RS300_P3_9.9.9.9.zip", "{\"en\":\"Fixes\"}");
        support.downloadsBehindTheSignatureCheck();

        support.homePageWithP3Camera();
        waitFor("the new-version popup", () -> shownWindowWith(R.id.tvUpdate) != null);
        assertEquals("V9.9.9.9", text(shownWindowWith(R.id.tvVersion), R.id.tvVersion));
        tap(R.id.tvUpdate);
        // Tapping update opens a notice dialog, confirmed here before the camera's status is
        // awaited.
        Dialog notice = ShadowDialog.getLatestDialog();
        notice.findViewById(R.id.tv_ok).performClick();

        // The upgrade manager reaches this status once the camera has the file; the path below
        // shows which file it was given.
        waitFor("the camera to take the firmware", () ->
                FirmwareUpgradeManager.getInstance().upgradeCode == CommonParams.FirmwareUpgradeCode.STATUS_UPGRADE_RESET_ROOM);
        assertEquals(new File(support.app.getExternalFilesDir("update"), "RS300_P3_9.9.9.9.zip").getPath(),
                FirmwareUpgradeManager.getInstance().upgradePath);
        // the module resets and comes back on the bus
        UsbDevice camera = CameraRigAccess.usbManager().getDeviceList().values().iterator().next();
        // The same product id is plugged back in; the result notice is only expected after the
        // camera returns.
        CameraRigAccess.unplug(camera);
        CameraRigAccess.plugIn(UpdateTestSupport.P3_PID);

        waitFor("the result", () -> shownWindowWith(R.id.tvNoticeSubmit) != null);
        assertEquals("Update succeeded", text(shownWindowWith(R.id.tvNoticeSubmit), R.id.tvNoticeContent));
        tap(R.id.tvNoticeSubmit);
        // Confirming the result starts the home page again.
        Intent next = shadowOf(support.app).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void p2FirmwareReachesTheCameraThroughItsPreviewManager() throws Exception {
        byte[] image = new byte[262144];
        // Seed 2 makes the 262144 bytes the same on every run, and random content shows the camera
        // got every byte in order.
        new Random(2).nextBytes(image);
        Files.write(new File(support.files, "P2_9.9.9.9.zip").toPath(), image);
        // checkVersion names no firmware tenant for the P2: its FIRMWARE step asks under the one the APP step left
        support.server.put(AppUtils.getAppPackageName(), "official", "9.9.9.9", "0.0.0.0", 0, "P2_9.9.9.9.zip", "{\"en\":\"Fixes\"}");
        support.downloadsBehindTheSignatureCheck();
        // Clears the UpdateHelper singleton so no state from an earlier test of this JVM is
        // carried in.
        ReflectionHelpers.setStaticField(UpdateHelper.class, "updateHelper", null); // as at a fresh start

        HomePageActivity page = support.homePageWith(22592);
        // the home page starts the chain itself for P1/P3 cameras only: started here as it does
        page.dealVersionUpdateCheck(true, 0f, false, true, UpdateFromWhere.HOMEPAGE);
        waitFor("the new-version popup", () -> shownWindowWith(R.id.tvUpdate) != null);
        tap(R.id.tvUpdate);

        waitFor("the result", () -> shownWindowWith(R.id.tvNoticeSubmit) != null);
        assertEquals("Update succeeded", text(shownWindowWith(R.id.tvNoticeSubmit), R.id.tvNoticeContent));
        UsbDevice camera = CameraRigAccess.usbManager().getDeviceList().values().iterator().next();
        // The camera stores what it received under firmware; it must equal the served file byte
        // for byte.
        assertArrayEquals(image, StandInCamera.of(camera).files.get("firmware"));
    }
}
