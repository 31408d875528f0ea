/*
 * Checks the camera data that CMDDataService hands its callback once a P2 camera streams. The
 * monitor service is created and the camera plugged in; after the first frame the preview
 * manager's IRCMD is copied into the application, then the command-data service is created, its
 * callback set, the start broadcast sent and the main looper idled. The callback's gain, both tau
 * tables and the high NUC table are checked, then the SN code's prefix.
 */
package com.dalvitro.previewmodule.rs001;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.dalvitro.previewmodule.CameraRigAccess;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.dalvitro.previewmodule.service.CMDDataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * After a P2 camera connects, the preview asks the command-data service for the camera's data
 * ("cmd.data.startThread"): the service reads gain, device info, the tau tables from the assets
 * and the NUC tables from the camera, and hands them to its callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class P2CommandDataTest {
    /**
     * Kept as fields so tearDown can destroy both services.
     */
    private ServiceController<USBMonitorService> monitor;
    private ServiceController<CMDDataService> cmdData;

    /**
     * Clears the frame callback first, then destroys the services in reverse order of creation.
     */
    @After
    public void tearDown() {
        Rs001PreviewManager.getInstance().setUvcCameraFrameCallback(null);
        cmdData.destroy();
        monitor.destroy();
    }

    @Test
    public void commandDataReachesThePreviewAfterConnect() throws Exception {
        monitor = Robolectric.buildService(USBMonitorService.class).create();
        CountDownLatch streaming = new CountDownLatch(1);
        // The IRCMD is fetched only after a frame arrives, matching the point where the preview
        // takes it.
        Rs001PreviewManager.getInstance().setUvcCameraFrameCallback((image, temp) -> streaming.countDown());
        CameraRigAccess.plugIn(22592);
        assertTrue("the camera streams", streaming.await(5, TimeUnit.SECONDS));
        // as the P2 preview does once the camera streams
        BaseApplication.getInstance().ircmd = Rs001PreviewManager.getInstance().getIRCMD();
        // The command-data service reads through this application field, so it must be set before
        // the service starts.
        assertNotNull(BaseApplication.getInstance().ircmd);

        cmdData = Robolectric.buildService(CMDDataService.class).create();
        AtomicReference<Object[]> data = new AtomicReference<>();
        CountDownLatch arrived = new CountDownLatch(1);
        // The callback is set before the broadcast, so the data cannot arrive with no one to take
        // it; calInfo is passed but not kept.
        cmdData.get().cmdDataCallback = (gain, tauHigh, tauLow, calInfo, nucHigh, nucLow) -> {
            data.set(new Object[]{gain, tauHigh, tauLow, nucHigh, nucLow});
            arrived.countDown();
        };
        // Idling the main looper lets Robolectric deliver the broadcast to the service's receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(CMDDataService.ACTION_START));
        ShadowLooper.idleMainLooper();

        assertTrue("the data arrives", arrived.await(5, TimeUnit.SECONDS));
        // data.get()[0] is an Object, so this compares it with a boxed Integer 1 and passes only
        // if gain arrives as that type.
        assertEquals(1, data.get()[0]);
        // Each tau table is 8192 bytes; the high NUC table is 8192 shorts, 16,384 bytes; the low
        // NUC table is not checked.
        assertEquals(8192, ((byte[]) data.get()[1]).length);
        assertEquals(8192, ((byte[]) data.get()[2]).length);
        assertEquals(8192, ((short[]) data.get()[3]).length);
        // The SN code comes from the device info the service read.
        assertTrue(PublicModuleInfoUtils.getInstance().getSnCode().startsWith("P2"));
    }
}
