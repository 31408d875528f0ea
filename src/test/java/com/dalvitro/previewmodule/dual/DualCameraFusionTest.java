package com.dalvitro.previewmodule.dual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.common.baselibrary.global.Constant;
import com.dalvitro.previewmodule.CameraRigAccess;
import com.dalvitro.previewmodule.base.RotateDegree;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.gartelor.standin.ThermalScene;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A dual (IR + visible) camera plugged in through UsbManager: the monitor service connects it,
 * the fusion manager starts the renderer on the preview surface, and the 480 x 640 temperature
 * frame the preview measures on carries the fed scene, turned as the screen shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DualCameraFusionTest {
    private ServiceController<USBMonitorService> service;

    @After
    public void tearDown() {
        DualFusionCameraPreviewManager.getInstance().setDualTempCallback(null);
        DualFusionCameraPreviewManager.getInstance().stopGpuPreview();
        service.destroy();
        System.clearProperty(ThermalScene.FRAMES_PROPERTY);
    }

    @Test
    public void dualCameraTemperatureFrameCarriesTheFedScene() throws Exception {
        CameraRigAccess.feed(22f, 10, 20, 48.5f);
        CountDownLatch hotSeen = new CountDownLatch(1);
        AtomicReference<float[]> seen = new AtomicReference<>();
        DualFusionCameraPreviewManager manager = DualFusionCameraPreviewManager.getInstance();
        manager.setImageRotate(RotateDegree.DEGREE_270);
        manager.setDualTempCallback(temp -> {
            // 480 x 640: the fused frame (960 x 1280, the IR frame turned and scaled by 5) halved.
            // Turned by 270 degrees, IR pixel (x, y) of the 256 x 192 frame lands near
            // (y, 255 - x) * 2.5 of it.
            if (temp.length != 480 * 640 * 2) return;
            float hot = CameraRigAccess.celsius(temp, (int) (20.5f * 2.5f), (int) ((255 - 10.5f) * 2.5f), 480);
            float cold = CameraRigAccess.celsius(temp, 5, 5, 480);
            if (Math.abs(hot - 48.5f) < 0.02f) {
                seen.set(new float[]{hot, cold});
                hotSeen.countDown();
            }
        });
        service = Robolectric.buildService(USBMonitorService.class).create();

        CameraRigAccess.plugIn(17057);
        // the service's worker thread connects the camera and sizes the frames; a renderer
        // started before that gets no IR size and draws nothing
        long connecting = System.currentTimeMillis() + 20_000;
        while (manager.getRemapTempData() == null && System.currentTimeMillis() < connecting) {
            Thread.sleep(20);
        }
        // the preview's surface comes up: the dual surface view starts the renderer on it
        manager.startGpuPreview(new Surface(new SurfaceTexture(0)), 480, 640);

        assertTrue("the fused temperature frame shows the spot", hotSeen.await(20, TimeUnit.SECONDS));
        assertEquals(22f, seen.get()[1], 0.02f);
        assertEquals(256, Constant.irStreamWidth);
    }
}
