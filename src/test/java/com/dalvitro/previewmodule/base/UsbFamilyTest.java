/*
 * Runs the real USB monitor service and plugs in devices through CameraRigAccess to check that
 * each product id selects its device family, preview manager and stream size, and that unplugging
 * returns to NO_DATA. A second test feeds temperatures with one hot pixel and waits for the RS300
 * data callback to deliver a turned temperature frame with that value at its turned place. The
 * callback and the frames property are cleared after each test, so one test's frames do not reach
 * the next.
 */
package com.dalvitro.previewmodule.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.hardware.usb.UsbDevice;

import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.dalvitro.previewmodule.CameraRigAccess;
import com.dalvitro.previewmodule.dual.DualPreviewManager;
import com.dalvitro.previewmodule.rs001.Rs001PreviewManager;
import com.dalvitro.previewmodule.rs300.CameraPreviewManager;
import com.dalvitro.previewmodule.rs300.Rs300PreviewManager;
import com.elbenex.album.global.LoadViewState;
import com.gartelor.standin.ThermalScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The USB monitor service picks the device family by product id, sets the stream size, and goes
 * back to no device on detach; an RS300-family camera streams the fed temperatures, turned as
 * the preview shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class UsbFamilyTest {
    private ServiceController<USBMonitorService> service;

    @Before
    public void setUp() {
        // Only create() is run, which is enough for the service to react to plug and unplug
        // events.
        service = Robolectric.buildService(USBMonitorService.class).create();
    }

    @After
    public void tearDown() {
        // Clearing the callback stops a finished test's lambda from receiving later frames.
        CameraPreviewManager.getInstance().setDataProcessCallback(null);
        service.destroy();
        System.clearProperty(ThermalScene.FRAMES_PROPERTY);
    }

    @Test
    public void productIdPicksTheFamilyAndDetachGoesBackToNoDevice() {
        // Per the asserts, product id 22592 selects the RS001 P2 family with a 256-wide stream.
        UsbDevice p2 = CameraRigAccess.plugIn(22592);
        assertEquals(LoadViewState.USB_IR_RS001_P2, BaseApplication.getInstance().currentLoadViewState);
        assertTrue(service.get().getPreviewListener() instanceof Rs001PreviewManager);
        assertEquals(256, Constant.irStreamWidth);
        CameraRigAccess.unplug(p2);
        assertEquals(LoadViewState.NO_DATA, BaseApplication.getInstance().currentLoadViewState);

        // Product id 17858 selects RS300 P2L with a 160 by 120 stream.
        UsbDevice p1 = CameraRigAccess.plugIn(17858);
        assertEquals(LoadViewState.USB_IR_RS300_P2L, BaseApplication.getInstance().currentLoadViewState);
        assertTrue(service.get().getPreviewListener() instanceof Rs300PreviewManager);
        assertEquals(160, Constant.irStreamWidth);
        assertEquals(120, Constant.irStreamHeight);
        CameraRigAccess.unplug(p1);

        UsbDevice p4 = CameraRigAccess.plugIn(17057);
        assertEquals(LoadViewState.USB_IR_DUAL_P4, BaseApplication.getInstance().currentLoadViewState);
        assertTrue(service.get().getPreviewListener() instanceof DualPreviewManager);
        CameraRigAccess.unplug(p4);
        assertEquals(LoadViewState.NO_DATA, BaseApplication.getInstance().currentLoadViewState);
    }

    @Test
    public void rs300CameraStreamsTheFedTemperaturesTurnedForTheScreen() throws Exception {
        // The callback below checks for 61.25 at pixel (10, 20) of this feed, against the other
        // values fed.
        CameraRigAccess.feed(25f, 10, 20, 61.25f);
        CountDownLatch hotSeen = new CountDownLatch(1);
        CameraPreviewManager.getInstance().setDataProcessCallback((raw, temp, argb, rotatedTemp) -> {
            // the preview turns the picture left by 90 degrees, at the preview's zoom:
            // pixel (x, y) of the W-wide frame lands at (y, W - 1 - x) of the turned one
            int zoom = Constant.ZOOM_X2;
            // The middle of the zoomed block of a source pixel; with a zoom of 2, pixel 10 covers
            // 20 to 21 and x is 21, while y is 41.
            int x = 10 * zoom + zoom / 2, y = 20 * zoom + zoom / 2;
            // Turning swaps the sides, so the 192-high frame becomes 192 wide and the 256-wide
            // frame becomes 256 high, both times the zoom.
            int turnedWidth = 192 * zoom;
            // Two bytes per temperature; frames of any other size are ignored, and the value must
            // be within 0.02 of 61.25.
            if (rotatedTemp.length == turnedWidth * 256 * zoom * 2
                    && Math.abs(CameraRigAccess.celsius(rotatedTemp, y, 256 * zoom - 1 - x, turnedWidth) - 61.25f) < 0.02f) {
                hotSeen.countDown();
            }
        });

        // Plugging in product id 17025, an RS300-family camera, starts the stream that drives the
        // callback.
        CameraRigAccess.plugIn(17025);

        // The latch trips on the first matching frame; with none within 5 seconds the test fails.
        assertTrue("the spot is seen where the screen shows it", hotSeen.await(5, TimeUnit.SECONDS));
    }
}
