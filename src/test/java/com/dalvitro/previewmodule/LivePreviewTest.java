package com.dalvitro.previewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import androidx.fragment.app.Fragment;

import com.common.baselibrary.base.BaseApplication;
import com.dalvitro.p2plus.home.HomeActivity;
import com.dalvitro.p2plus.home.HomePageActivity;
import com.dalvitro.p2plus.usbstate.UsbNoDataFragment;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.dalvitro.previewmodule.dual.DualFragment;
import com.dalvitro.previewmodule.rs001.Rs001IRFragment;
import com.dalvitro.previewmodule.rs300.Rs300IRFragment;
import com.dalvitro.previewmodule.service.AlarmService;
import com.dalvitro.previewmodule.service.CMDDataService;
import com.elbenex.album.global.LoadViewState;
import com.gartelor.standin.ThermalScene;
import com.tm.p2s.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The live preview of each camera family, reached as the app reaches it: a camera plugged in
 * through UsbManager, the live host opened from the home page, the family's screen shown in it;
 * the screen's own temperature pass over the fed frame hands the alarm the scene's hot spot and
 * background as maximum and minimum, and the camera's command data reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePreviewTest {
    private ServiceController<USBMonitorService> monitor;
    private ServiceController<AlarmService> alarm;
    private ServiceController<CMDDataService> cmdData;
    private ActivityController<HomeActivity> host;

    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
        alarm.destroy();
        cmdData.destroy();
        monitor.destroy();
        System.clearProperty(ThermalScene.FRAMES_PROPERTY);
    }

    private Fragment openLivePreview(int productId) {
        monitor = Robolectric.buildService(USBMonitorService.class).create();
        alarm = CameraRigAccess.bindable(AlarmService.class);
        cmdData = CameraRigAccess.bindable(CMDDataService.class);
        CameraRigAccess.plugIn(productId);
        host = CameraRigAccess.openLiveHost();
        ShadowLooper.idleMainLooper();
        return host.get().getSupportFragmentManager().findFragmentById(R.id.flContentContainer);
    }

    /** Lets frames flow until the screen hands the alarm the hot spot as its maximum (10 s at most). */
    private float awaitMax(float hot) throws InterruptedException {
        for (int i = 0; i < 100 && Math.abs(alarm.get().maxTemperature - hot) > 0.05f; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        return alarm.get().maxTemperature;
    }

    /** The camera's command data (gain, tau and NUC tables) reaches the screen: capture unlocks. */
    private static void assertCommandDataArrives(Fragment screen) throws InterruptedException {
        for (int i = 0; i < 50 && !((UsbIRFragment) screen).isCMDDataServiceComplete; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        assertTrue(((UsbIRFragment) screen).isCMDDataServiceComplete);
    }

    @Test
    public void rs300LivePreviewShowsTheFedHotSpotAndDetachLeavesForTheHomePage() throws Exception {
        CameraRigAccess.feed(25f, 40, 60, 61.25f);
        Fragment shown = openLivePreview(17025);
        assertTrue(String.valueOf(shown), shown instanceof Rs300IRFragment);
        assertEquals(61.25f, awaitMax(61.25f), 0.05f);
        assertEquals(25f, alarm.get().minTemperature, 0.05f);
        assertCommandDataArrives(shown);

        CameraRigAccess.unplug(CameraRigAccess.usbManager().getDeviceList().values().iterator().next());
        assertEquals(LoadViewState.NO_DATA, BaseApplication.getInstance().currentLoadViewState);
        Dialog disconnected = host.get().disconnectDialog;
        assertTrue(disconnected.isShowing());
        disconnected.findViewById(R.id.mtDisconnectTip).performClick();
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // the home page's Camera button opens the host again: no device now
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class,
                new Intent(next).setClass(host.get(), HomeActivity.class)).setup().get();
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.flContentContainer) instanceof UsbNoDataFragment);
    }

    @Test
    public void rs001LivePreviewShowsTheFedHotSpot() throws Exception {
        CameraRigAccess.feed(30f, 100, 50, 80.5f);
        Fragment shown = openLivePreview(22592);
        assertTrue(String.valueOf(shown), shown instanceof Rs001IRFragment);
        assertEquals(80.5f, awaitMax(80.5f), 0.05f);
        assertEquals(30f, alarm.get().minTemperature, 0.05f);
        assertCommandDataArrives(shown);
    }

    @Test
    public void dualLivePreviewShowsTheFedHotSpot() throws Exception {
        CameraRigAccess.feed(22f, 128, 96, 48.5f);
        Fragment shown = openLivePreview(17057);
        assertTrue(String.valueOf(shown), shown instanceof DualFragment);
        // the fusion view's surface comes up, as Android reports it: the view starts the renderer
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(((DualFragment) shown).binding.dualCameraView).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
            callback.surfaceChanged(surface, PixelFormat.RGBA_8888, 480, 640);
        }
        assertEquals(48.5f, awaitMax(48.5f), 0.05f);
        assertEquals(22f, alarm.get().minTemperature, 0.05f);
        assertCommandDataArrives(shown);
    }
}
