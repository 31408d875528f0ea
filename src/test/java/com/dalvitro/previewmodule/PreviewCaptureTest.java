package com.dalvitro.previewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;

import com.common.baselibrary.base.BaseApplication;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.p2plus.home.HomeActivity;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.dalvitro.previewmodule.rs300.CameraFragment;
import com.dalvitro.previewmodule.service.AlarmService;
import com.dalvitro.previewmodule.service.CMDDataService;
import com.gartelor.standin.ThermalScene;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.function.BooleanSupplier;

/**
 * The capture tools of a live P2 preview (camera plugged in, home screen opened as the app does,
 * camera streaming a known scene): photo through the camera bar, continuous capture, video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewCaptureTest {
    private ServiceController<USBMonitorService> monitor;
    private ServiceController<CMDDataService> cmdData;
    private ServiceController<AlarmService> alarm;
    private ActivityController<HomeActivity> host;
    private UsbIRFragment preview;

    /** A 30 °C scene with a hot spot, on a P2 camera, previewed until its command data arrived. */
    private void openLivePreview(float hot) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        CameraRigAccess.feed(30f, 100, 80, hot);
        monitor = Robolectric.buildService(USBMonitorService.class).create();
        cmdData = Robolectric.buildService(CMDDataService.class).create();
        alarm = Robolectric.buildService(AlarmService.class).create();
        // Robolectric runs no bound service: hand the preview the services' binders, as Android does
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, CMDDataService.class),
                new ComponentName(app, CMDDataService.class), cmdData.get().onBind(null));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, AlarmService.class),
                new ComponentName(app, AlarmService.class), alarm.get().onBind(null));
        CameraRigAccess.plugIn(22592);
        host = Robolectric.buildActivity(HomeActivity.class,
                new Intent(app, HomeActivity.class).putExtra("WHERE_FROM", "HomePageActivity")).setup();
        preview = (UsbIRFragment) BaseApplication.getInstance().getCurrentFragment();
        assertTrue("command data arrives", await(() -> preview.isCMDDataServiceComplete
                && preview.binding.cameraView.getCaptureBean() != null));
    }

    static boolean await(BooleanSupplier done) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (SystemClock.uptimeMillis() > end) return false;
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return true;
    }

    private static File[] saved(String suffix) {
        File[] files = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR).listFiles((d, n) -> n.endsWith(suffix));
        return files == null ? new File[0] : files;
    }

    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
        cmdData.destroy();
        alarm.destroy();
        monitor.destroy();
        System.clearProperty(ThermalScene.FRAMES_PROPERTY);
    }

    @Test
    public void cameraBarShutterSavesTheCameraJpegWithItsTemperatures() throws Exception {
        openLivePreview(80.5f);
        preview.binding.imgCamera.performClick();
        ShadowLooper.idleMainLooper();
        CameraFragment bar = UsbIRFragment.getCameraFragment(preview);
        bar.requireView().findViewById(R.id.imgStartup).performClick();

        assertTrue("a photo is saved", await(() -> saved(".jpg").length == 1 && saved(".jpg")[0].length() > 0
                && ShadowMediaScannerConnection.getSavedPaths().contains(saved(".jpg")[0].getPath())));
        String photo = saved(".jpg")[0].getPath();
        byte[] version = new byte[5];
        IJpegBean0210 header = (IJpegBean0210) IJpegUtils.unPackIJpegWithoutImg(photo, version);
        assertEquals("IJPEG", header.getIjpeg_sign());
        byte[] temperature = new byte[header.getTemp_data_size()];
        IJpegUtils.unPackIJpeg(new byte[header.getIr_data_size()], temperature, null, photo, version);
        float max = -300, min = 1000;
        for (int i = 0; i + 1 < temperature.length; i += 2) {
            float c = ThermalScene.toCelsius((temperature[i] & 0xFF) | (temperature[i + 1] & 0xFF) << 8);
            max = Math.max(max, c);
            min = Math.min(min, c);
        }
        assertEquals(80.5f, max, 0.05f);
        assertEquals(30f, min, 0.05f);
        assertEquals(1, header.getFact_status_gain());

        // continuous capture: one save every CONTINUE_CAPTURE_DURATION seconds, for 10 s
        MMKV.defaultMMKV().encode("CONTINUE_CAPTURE", true);
        MMKV.defaultMMKV().encode("CONTINUE_CAPTURE_DURATION", 2.5f);
        SystemClock.sleep(1100);
        preview.mHandler.sendEmptyMessage(3000);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(150);
        }
        assertTrue(await(() -> saved(".jpg").length == 5));
    }
}
