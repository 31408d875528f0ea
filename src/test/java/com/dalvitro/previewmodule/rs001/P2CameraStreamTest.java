/*
 * Plugs a P2 camera in and checks the first frames it streams. The test wires the monitor's
 * listener straight to Rs001PreviewManager, runs init and registerUSB, then plugs the device in;
 * the frame callback keeps a copy of the latest temperature half and counts two frames down.
 * tearDown stops the preview, unregisters the monitor and clears the scene property, so the
 * singletons start idle for the next test.
 */
package com.dalvitro.previewmodule.rs001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.hardware.usb.UsbDevice;

import com.common.baselibrary.base.BaseApplication;
import com.dalvitro.previewmodule.CameraRigAccess;
import com.dalvitro.previewmodule.base.USBMonitorManager;
import com.dalvitro.previewmodule.listener.OnUSBConnectListener;
import com.gartelor.iruvc.usb.USBMonitor;
import com.gartelor.standin.ThermalScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A P2 camera (product id 22592) plugged in through UsbManager: the P2 monitor sees it, asks
 * permission, connects, and the P2 preview manager streams image and temperature halves whose
 * temperatures are the fed scene's, kelvin x 64.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class P2CameraStreamTest {

    @After
    public void tearDown() {
        Rs001PreviewManager.getInstance().stopPreview();
        USBMonitorManager.getInstance(Rs001USBMonitorManager.class).unregisterUSB();
        System.clearProperty(ThermalScene.FRAMES_PROPERTY);
    }

    @Test
    public void attachedP2CameraStreamsTheFedTemperatures() throws Exception {
        CameraRigAccess.feed(30f, 10, 20, 80.5f);
        // Waiting for two frames means the temperature half checked comes from a later frame than
        // the first; clone copies it at callback time, so later writes to the array passed in
        // cannot change it.
        AtomicReference<byte[]> temperature = new AtomicReference<>();
        CountDownLatch frames = new CountDownLatch(2);
        Rs001PreviewManager.getInstance().setUvcCameraFrameCallback((image, temp) -> {
            temperature.set(temp.clone());
            frames.countDown();
        });
        USBMonitorManager monitor = USBMonitorManager.getInstance(Rs001USBMonitorManager.class);
        // the P2 path of the app's USB callback: the P2 preview manager hears the monitor
        monitor.setOnUSBConnectListener(new OnUSBConnectListener() {
            @Override public void onAttach(UsbDevice d) { Rs001PreviewManager.getInstance().onAttach(d); }
            @Override public void onDettach(UsbDevice d) { Rs001PreviewManager.getInstance().onDettach(d); }
            @Override public void onCompleteInit() { }
            @Override public void onConnect(UsbDevice d, USBMonitor.UsbControlBlock b, boolean n) {
                Rs001PreviewManager.getInstance().onConnect(d, b, n);
            }
            @Override public void onConnect(UsbDevice d, com.gartelor.iruvccamera.usb.USBMonitor.UsbControlBlock b, boolean n) { }
            @Override public void onDisconnect(UsbDevice d) { Rs001PreviewManager.getInstance().onDisconnect(); }
            @Override public void onCancel(UsbDevice d) { Rs001PreviewManager.getInstance().onCancel(); }
            @Override public void onGranted(UsbDevice d, boolean g) { }
        });
        // Both run before plugIn, so the monitor is registered when the device is attached.
        monitor.init();
        monitor.registerUSB();

        CameraRigAccess.plugIn(22592);

        assertTrue("frames arrive", frames.await(5, TimeUnit.SECONDS));
        byte[] temp = temperature.get();
        assertNotNull(temp);
        // 256 × 192 pixels of 2 bytes each: 98,304 bytes.
        assertEquals(256 * 192 * 2, temp.length);
        // celsius reads pixel (x, y) of a 256-wide frame; with values stored as kelvin × 64, 30 °C
        // is about (30 + 273.15) × 64 ≈ 19402, and the 0.02 tolerance is a little over one 1/64 K
        // step.
        assertEquals(30f, CameraRigAccess.celsius(temp, 0, 0, 256), 0.02f);
        // Pixel (10, 20) carries the fed spot; (0, 0) above carries the background.
        assertEquals(80.5f, CameraRigAccess.celsius(temp, 10, 20, 256), 0.02f);
        assertTrue(BaseApplication.getInstance().isOTGAttached);
    }
}
