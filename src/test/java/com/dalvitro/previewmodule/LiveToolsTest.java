package com.dalvitro.previewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.widget.HorizontalScrollPickView;
import com.common.rootbaselibrary.global.TempUnit;
import com.dalvitro.p2plus.home.HomeActivity;
import com.dalvitro.previewmodule.base.BottomNavTag;
import com.dalvitro.previewmodule.base.TempSettingManager;
import com.dalvitro.previewmodule.base.USBMonitorService;
import com.dalvitro.previewmodule.service.AlarmService;
import com.dalvitro.previewmodule.service.CMDDataService;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.gartelor.standin.ThermalScene;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The live preview's tools on an RS300 camera fed a 25 °C scene with a 5 x 5 spot at 61.25 °C in
 * its centre, shown by the home screen's host as the app shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, shadows = LiveToolsTest.DrawableSurface.class)
public class LiveToolsTest {
    /**
     * The fragment the host shows after plug-in, cast to UsbIRFragment; every test works on its
     * binding.
     */
    private UsbIRFragment preview;
    /**
     * The plugged-in device, kept so tearDown can unplug the same one.
     */
    private android.hardware.usb.UsbDevice camera;
    /**
     * Controller of the live host, kept to pause, stop and destroy it after each test.
     */
    private org.robolectric.android.controller.ActivityController<HomeActivity> host;

    /** A surface whose canvas can be locked, so the measuring view's touch drawing runs. */
    @Implements(SurfaceView.class)
    public static class DrawableSurface extends ShadowSurfaceView {
        /**
         * One holder per shadow, returned on every getHolder call, so the view always locks a
         * canvas through this override.
         */
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                // Each lock draws into a fresh bitmap of the view's size, which is thrown away
                // afterwards. Math.max(1, …) is needed because Bitmap.createBitmap rejects a zero
                // width or height, as a view that has not been laid out yet would report.
                return new Canvas(Bitmap.createBitmap(Math.max(1, realView.getWidth()), Math.max(1, realView.getHeight()), Bitmap.Config.ARGB_8888));
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    @Before
    public void startPreview() throws Exception {
        // A 128 x 96 frame at 25 °C with a hot spot at 61.25 °C; the expected readings below all
        // come from these two values.
        CameraRigAccess.feed(25f, 128, 96, 61.25f);
        // the measurement records are a singleton's: an earlier test's preview leaves its own
        TempSettingManager.getInstance().tempSetInfoList.clear();
        startServices();
        camera = CameraRigAccess.plugIn(17025);
        host = CameraRigAccess.openLiveHost();
        // The home host shows the live screen as the current fragment once the camera is plugged
        // in; the cast fails if another screen is shown.
        preview = (UsbIRFragment) BaseApplication.getInstance().getCurrentFragment();
        // Waits in steps of 100 ms, for 10 s at most (100 rounds), until the camera view holds a
        // first image.
        for (int i = 0; i < 100 && preview.binding.cameraView.sensorImage == null; i++) idle(100);
        assertNotNull("frames reach the preview", preview.binding.cameraView.sensorImage);
    }

    /** The USB monitor as the home page starts it, and the services the preview binds. */
    public static void startServices() {
        // The controllers are not kept: these services stay for the test's lifetime and are not
        // destroyed in tearDown.
        Robolectric.buildService(USBMonitorService.class).create();
        CameraRigAccess.bindable(CMDDataService.class);
        CameraRigAccess.bindable(AlarmService.class);
    }

    @After
    public void tearDown() {
        // the user leaves the preview and unplugs the camera
        host.pause().stop().destroy();
        // Unplugged after the host is destroyed, so the preview does not react to the detach while
        // it is still showing.
        CameraRigAccess.unplug(camera);
        // System properties live for the whole JVM, so the scene's frame property is cleared to
        // keep the next test from seeing it.
        System.clearProperty(ThermalScene.FRAMES_PROPERTY);
    }

    private static void idle(long ms) throws InterruptedException {
        // Advances the main looper's clock by the same amount that the thread then sleeps, so
        // posted delays and the real-time camera and measuring threads stay in step.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        Thread.sleep(ms);
    }

    public static void click(View view) throws InterruptedException {
        view.performClick();
        // 600 ms covers the delayed UI work a tab or tool button starts, such as showing a panel.
        idle(600);
    }

    /** A tap at a fraction of a slider's length. */
    public static void slide(View slider, float fraction) throws InterruptedException {
        // Both events share one time, so the slider sees a tap, not a drag.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // x is the fraction of the width, y the middle of the height: fraction 0.25 on a 400
            // px slider taps at x = 100.
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, action, slider.getWidth() * fraction, slider.getHeight() / 2f, 0));
        }
        // Gives the slider's listener time to store the value and send it on.
        idle(300);
    }

    private Fragment panel(BottomNavTag tag) {
        // Bottom panels are child fragments of the preview, found by the tag string each
        // BottomNavTag carries.
        return preview.getChildFragmentManager().findFragmentByTag(tag.value);
    }

    private void touch(float[]... path) throws InterruptedException {
        // Measurements are drawn on the temperature view, which lies over the camera image.
        touch(preview.binding.temperatureView, path);
    }

    /** A finger along a path on a view: down at the first point, up at the last. */
    public static void touch(View view, float[]... path) throws InterruptedException {
        // The gesture starts now; later events are 10 ms apart by event time, though all are
        // dispatched at once.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < path.length; i++) {
            // A path of two equal points is a tap (DOWN then UP). Longer paths put MOVEs between,
            // and the last point is often the same as the one before it, so the UP lands where the
            // last MOVE ended.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, path[i][0], path[i][1], 0));
        }
        // 1200 ms lets the measuring thread complete at least one pass, so the new shape has its
        // readings before the test reads them.
        idle(1200);
    }

    private TempMeasure0210 measured(int type) {
        // The list holds each measuring shape; in these tests type 1 is a point, 2 a line, 3 a box
        // and 4 a circle.
        for (TempMeasure0210 m : preview.binding.temperatureView.getTemp_measure_list()) {
            if (m.getType() == type) return m;
        }
        // null when no shape of the type is left, as after a point is tapped away.
        return null;
    }

    @Test
    public void proToolsMeasureTheFrameAndDeleteAllClearsThem() throws Exception {
        // Opens the pro panel first; its circle field is needed later for the circle tool.
        click(preview.binding.imgPro);
        assertTrue(panel(BottomNavTag.PRO).isVisible());
        // the top bar's point, line and box buttons and the pro panel's circle pick the tool
        click(preview.binding.llJia);
        assertEquals(1, preview.binding.temperatureView.getTemperatureRegionMode());
        // A tap on the frame's centre puts a point on the hot spot.
        touch(new float[]{120, 160}, new float[]{120, 160});
        click(preview.binding.llKuang);
        // A box dragged from (60, 80) to (180, 240), a region around the centre that takes in both
        // background and spot.
        touch(new float[]{60, 80}, new float[]{120, 160}, new float[]{180, 240}, new float[]{180, 240});
        click(panel(BottomNavTag.PRO).getView().findViewById(R.id.circleField));
        assertEquals(4, preview.binding.temperatureView.getTemperatureRegionMode());
        // A circle centred on the spot, its edge pulled out to x = 170, a radius of 50.
        touch(new float[]{120, 160}, new float[]{135, 160}, new float[]{170, 160}, new float[]{170, 160});
        click(preview.binding.llXian);
        // A horizontal line from x = 20 to 220 through the spot, so its maximum is the spot and
        // its minimum the background.
        touch(new float[]{20, 160}, new float[]{120, 160}, new float[]{220, 160}, new float[]{220, 160});

        TempMeasure0210 point = measured(1), line = measured(2), rect = measured(3), circle = measured(4);
        assertEquals(61.25f, point.getMax_temp(), 0.05f);
        assertEquals(61.25f, rect.getMax_temp(), 0.05f);
        assertEquals(25f, rect.getMin_temp(), 0.05f);
        // about 20 x 20 hot pixels of the 384 x 512 image pixels the box covers (the preview
        // shows the frame at 4 x)
        assertEquals(25f + 36.25f * 400 / (384 * 512), rect.getAvg_temp(), 0.03f);
        assertEquals(61.25f, line.getMax_temp(), 0.05f);
        assertEquals(25f, line.getMin_temp(), 0.05f);
        assertEquals(61.25f, circle.getMax_temp(), 0.05f);
        assertEquals(25f, circle.getMin_temp(), 0.05f);

        // the unit setting: the same reading in °F and K
        MMKVUtil.getInstance().putString("TEMP_UNIT", TempUnit.UNITF.toString());
        // 61.25 °C × 9/5 + 32 = 142.25 °F.
        assertTrue(TempSettingManager.getInstance().getTempText(point.getMax_temp()).startsWith("142."));
        MMKVUtil.getInstance().putString("TEMP_UNIT", TempUnit.UNITK.toString());
        // 61.25 + 273.15 = 334.4 K.
        assertTrue(TempSettingManager.getInstance().getTempText(point.getMax_temp()).startsWith("334."));
        // Set back to Celsius, since MMKV keeps the unit for later tests.
        MMKVUtil.getInstance().putString("TEMP_UNIT", TempUnit.UNITC.toString());

        // a point dragged off the spot reads the background; a tap on it takes it away
        click(preview.binding.llJia);
        // A drag from the spot to (60, 80) moves the existing point instead of adding one.
        touch(new float[]{120, 160}, new float[]{90, 120}, new float[]{60, 80}, new float[]{60, 80});
        assertEquals(25f, measured(1).getMax_temp(), 0.05f);
        // A tap where the point now lies removes it.
        touch(new float[]{60, 80}, new float[]{60, 80});
        assertEquals(null, measured(1));
        // Only the point goes: the box drawn earlier is still measured.
        assertNotNull(measured(3));

        click(preview.binding.llErase);
        // The erase is waited for once more before the list is read, so a measuring pass has seen
        // it.
        idle(700);
        assertTrue(preview.binding.temperatureView.getTemp_measure_list().isEmpty());
        assertEquals(0, preview.binding.temperatureView.getTemperatureRegionMode());
    }

    @Test
    public void longPressOnAPointsLabelOpensItsMarkerSettings() throws Exception {
        click(preview.binding.imgPro);
        click(preview.binding.llJia);
        touch(new float[]{120, 160}, new float[]{120, 160});
        click(preview.binding.llJia);
        // the point's label stands at the top left; held there, its settings dialog opens. The
        // measuring thread rebuilds the labels each pass, so it waits between two passes meanwhile
        TemperatureView view = preview.binding.temperatureView;
        // held tells the test the scheduler has started the blocking task; release lets that task
        // end once the dialog is done.
        CountDownLatch held = new CountDownLatch(1), release = new CountDownLatch(1);
        view.scheduler.execute(() -> {
            held.countDown();
            try {
                release.await();
            } catch (InterruptedException ignored) {
            }
        });
        // Only once the scheduler is blocked is the touch safe: otherwise a pass could rebuild the
        // label while the press is being resolved.
        held.await();
        long t = SystemClock.uptimeMillis();
        // (10, 20) is on the point's label at the top left of the view.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        // 700 ms of looper and real time between DOWN and UP makes the touch a long press.
        idle(700);
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 10, 20, 0));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.dalvitro.previewmodule.base.TempOperateSettingDialog);
        ((android.widget.EditText) dialog.findViewById(com.common.baselibrary.R.id.edit_title)).setText("Pipe");
        // The name is confirmed while the scheduler is still blocked.
        click(dialog.findViewById(com.common.baselibrary.R.id.tv_confirm));
        // Only after the release can the next measuring pass rebuild the label with the new name.
        release.countDown();
        idle(700);
        // The label joins the point's own "P1" prefix and the typed name with a colon.
        assertEquals("P1:Pipe", measured(1).getLabel());
        // Renaming leaves the reading as it was: the point still sits on the hot spot.
        assertEquals(61.25f, measured(1).getMax_temp(), 0.05f);
    }

    @Test
    public void captureBarModeAndCardButtons() throws Exception {
        // In photo mode the capture bar shows the video button and hides the photo shutter; the
        // second click switches back.
        click(preview.binding.llPhotoModel);
        assertEquals(View.VISIBLE, preview.binding.llTakeVideoOff.getVisibility());
        assertEquals(View.GONE, preview.binding.llTakePhoto.getVisibility());
        click(preview.binding.llVideoOffModel);
        assertEquals(View.VISIBLE, preview.binding.llTakePhoto.getVisibility());
        // the drag button shows the phone camera's card (camera switch on), then hides it
        com.common.baselibrary.util.SwitchUtil.saveCameraOn(true);
        click(preview.binding.ivDrag);
        assertEquals(View.VISIBLE, preview.binding.cameraDragView.getVisibility());
        click(preview.binding.ivDrag);
        assertEquals(View.GONE, preview.binding.cameraDragView.getVisibility());
    }

    @Test
    public void sceneModeDialogSetsTheCamerasScene() throws Exception {
        com.gartelor.standin.StandInCamera device = com.gartelor.standin.StandInCamera.of(camera);
        // Saved before the change, so the check below needs no fixed starting mode.
        int scene = device.sceneMode;
        // Opens the scene mode dialog directly, the way the screen's own button does.
        preview.dealEnvMode();
        idle(300);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // One of the dialog's scene cells; any mode other than the current one passes.
        click(dialog.findViewById(com.common.baselibrary.R.id.llRow2Column2));
        idle(600);
        assertNotEquals(scene, device.sceneMode);
        // Changing the scene must not leave the frame stream paused.
        assertTrue("frames run again", !com.dalvitro.previewmodule.rs300.CameraPreviewManager.getInstance().isFramePause());
    }

    @Test
    public void paletteChoiceRecoloursThePreview() throws Exception {
        // A copy: if the same array were refilled in place, comparing it with itself later would
        // always find it equal.
        byte[] before = preview.binding.cameraView.sensorImage.clone();
        // The stored palette mode before the pick, with an empty default when none is stored.
        String mode = MMKVUtil.getInstance().getString("CURRENT_PSEUDO_COLOR_MODE", "");
        click(preview.binding.imgFakeColor);
        HorizontalScrollPickView picker = (HorizontalScrollPickView) ((ViewGroup) panel(BottomNavTag.FAKE_COLOR).getView()).getChildAt(0);
        // The third entry of the picker's first row of items.
        click(((ViewGroup) picker.getChildAt(0)).getChildAt(2));
        // A full second for the new palette to reach the next frames.
        idle(1000);
        assertNotEquals(mode, MMKVUtil.getInstance().getString("CURRENT_PSEUDO_COLOR_MODE", ""));
        byte[] after = preview.binding.cameraView.sensorImage;
        assertTrue("the picture takes the new palette's colours", !java.util.Arrays.equals(before, after));

        // this palette has a ruler: the ruler button shows the colour bar and turns the band on
        click(preview.binding.llBiaoChi);
        assertEquals(View.VISIBLE, preview.binding.llProgress.getVisibility());
        // The ruler band is also switched on in the RS300 frame manager, not just shown on screen.
        assertTrue(com.dalvitro.previewmodule.rs300.CameraPreviewManager.getInstance().getBiaochistatus());
        click(preview.binding.llBiaoChi);
        assertEquals(View.GONE, preview.binding.llProgress.getVisibility());
    }

    @Test
    public void pointFromTheTopBarBeforeTheProPanelWasOpened() throws Exception {
        // the pro panel has never been opened: a touch in the top bar's point mode leaves the
        // preview running in that mode
        click(preview.binding.llJia);
        touch(new float[]{120, 160}, new float[]{120, 160});
        assertEquals(1, preview.binding.temperatureView.getTemperatureRegionMode());
    }

    @Test
    public void pictureSettingsRulerShowsAgainWhenTurnedOnASecondTime() throws Exception {
        // A palette mode stored before the settings panel opens, for the ruler field to work with.
        MMKVUtil.getInstance().putString("CURRENT_PSEUDO_COLOR_MODE", "YP0301");
        click(preview.binding.imgPictureSetting);
        Fragment settings = panel(BottomNavTag.PICTURE_SETTING);
        View ruler = settings.getView().findViewById(R.id.llRulerField);
        // On, off and on again: the third click checks that the colour bar comes back after being
        // hidden once.
        click(ruler);
        Fragment bar = settings.getChildFragmentManager().findFragmentById(R.id.flSwitchContainer);
        assertTrue(bar.isVisible());
        click(ruler);
        assertTrue(!bar.isVisible());
        click(ruler);
        assertTrue("on again, the ruler shows again", bar.isVisible());
    }

    @Test
    public void bottomPanelsSwitchAndPictureSettingsApply() throws Exception {
        // The five bottom tabs, in the same order as their tags below.
        View[] tabs = {preview.binding.imgFakeColor, preview.binding.imgPro, preview.binding.imgPictureSetting,
                preview.binding.imgCamera, preview.binding.imgPictureInPicture};
        BottomNavTag[] tags = {BottomNavTag.FAKE_COLOR, BottomNavTag.PRO, BottomNavTag.PICTURE_SETTING,
                BottomNavTag.CAMERA, BottomNavTag.PICTURE_IN_PICTURE};
        // Each tab shows its own panel; from the second on, the previous panel is hidden and its
        // tab no longer checked.
        for (int i = 0; i < tabs.length; i++) {
            click(tabs[i]);
            assertTrue(tags[i].value, panel(tags[i]).isVisible());
            if (i > 0) assertTrue(!panel(tags[i - 1]).isVisible() && !((android.widget.Checkable) tabs[i - 1]).isChecked());
        }
        // The fifth tab is the one open now, so tapping it again closes it.
        click(tabs[4]);
        assertTrue("a second tap hides the panel", !panel(tags[4]).isVisible());

        // pro panel: global max/min on and off
        click(tabs[1]);
        View pro = panel(BottomNavTag.PRO).getView();
        // The same default on both reads, so a missing key still gives a clear before and after.
        boolean global = MMKVUtil.getInstance().getBoolean("GLOBAL_TEMP_STATE", true);
        click(pro.findViewById(R.id.llGlobalTemp));
        assertEquals(!global, MMKVUtil.getInstance().getBoolean("GLOBAL_TEMP_STATE", true));

        // picture settings: an item toggles on and off again; mirror flips; rotate turns the preview
        click(tabs[2]);
        View settings = panel(BottomNavTag.PICTURE_SETTING).getView();
        View brightness = settings.findViewById(R.id.brightness);
        click(brightness);
        // The item's tag string records whether it is selected; a second click sets it back to
        // "unselected".
        assertEquals("selected", brightness.getTag());
        // its slider pulled to the end sets the camera's brightness
        slide(settings.findViewById(R.id.brightnessSeekbar), 1f);
        int brightnessLevel = MMKVUtil.getInstance().getInt("P2L_VIEW_BRIGHTNESS", -1);
        // A tap at the end of the slider stores the top of its range, 100.
        assertEquals(100, brightnessLevel);
        assertEquals(brightnessLevel, com.gartelor.standin.StandInCamera.of(camera).brightness);
        click(brightness);
        assertEquals("unselected", brightness.getTag());
        boolean mirrored = MMKVUtil.getInstance().getBoolean("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        click(settings.findViewById(R.id.mirror));
        assertEquals(!mirrored, MMKVUtil.getInstance().getBoolean("ROTATE_FLIP_IR_LEFT_RIGHT", false));
        // font colour: the colour panel's pick colours the measurement labels
        click(settings.findViewById(R.id.fontColor));
        android.app.Dialog panel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView grid = panel.findViewById(com.common.baselibrary.R.id.rvColorPicker);
        // The fourth colour in the panel's grid.
        click(grid.findViewHolderForAdapterPosition(3).itemView.findViewById(com.common.rootbaselibrary.R.id.tvColor));
        click(panel.findViewById(com.common.baselibrary.R.id.tvSaveColor));
        // The expected colour is read from the same array at the same index 3 and parsed, so the
        // label paint must carry exactly that ARGB value.
        String picked = app().getResources().getStringArray(com.gartelor.reslibrary.R.array.color_array)[3];
        assertEquals(android.graphics.Color.parseColor(picked), preview.binding.temperatureView.labelTextPaint.getColor());
        // The rotate degree stored before the rotate button, compared after it.
        String degree = com.common.baselibrary.global.Constant.CURRENT_IMAGE_ROTATE_DEGREE;
        click(settings.findViewById(R.id.rotate));
        assertNotEquals(degree, com.common.baselibrary.global.Constant.CURRENT_IMAGE_ROTATE_DEGREE);

        // picture in picture: the phone camera's card shows, its opacity follows the slider
        click(tabs[4]);
        View pip = panel(BottomNavTag.PICTURE_IN_PICTURE).getView();
        // Opening the opacity control shows the phone camera's card.
        click(pip.findViewById(R.id.cBOpacityOpen));
        assertEquals(View.VISIBLE, preview.binding.cameraDragView.getVisibility());
        // A tap a quarter of the way along the opacity slider.
        slide(pip.findViewById(R.id.transparentSeek), 0.25f);
        int level = MMKVUtil.getInstance().getInt("CAMERA_VIEW_OPACITY", -1);
        // Only a range is checked: a quarter of the way gives a level below half and above zero.
        assertTrue(level > 0 && level < 50);
        // The card's alpha is the stored percentage over 100, so a level of 25 gives 0.25.
        assertEquals(level / 100f, preview.binding.cameraDragView.getAlpha(), 0.001f);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void zoomPinchStepsAndHighDefinitionSteps() throws Exception {
        // Spreading the fingers from 100 to 300 px zooms in to the highest step, scale 4.
        pinch(100, 300);
        assertEquals(4f, com.common.baselibrary.util.ScaleHelper.currentScale, 0f);
        assertEquals("15.0×", preview.binding.tvScale4.getText().toString());
        // Pinching back from 300 to 100 returns to scale 1.
        pinch(300, 100);
        assertEquals(1f, com.common.baselibrary.util.ScaleHelper.currentScale, 0f);
        assertEquals("1.0×", preview.binding.tvScale1.getText().toString());

        // the high-definition button: the picture at 1 x, then at 4 x the stream's size again
        for (int zoom : new int[]{1, 4}) {
            // Each click on the round button moves the high-definition zoom on; the loop expects 1
            // after the first and 4 after the second.
            click(preview.binding.roundFr);
            idle(1000);
            assertEquals(zoom, com.common.baselibrary.global.Constant.ZOOM_X2);
            // The image buffer grows with the square of the zoom: 256 × 192 × 4 = 196608 bytes at
            // 1, and 16 times that, 3145728, at 4.
            assertEquals(256 * 192 * 4 * zoom * zoom, preview.binding.cameraView.sensorImage.length);
        }
    }

    /** Two fingers on the measuring view, their distance going from one span to the other. */
    private void pinch(float from, float to) throws InterruptedException {
        View view = preview.binding.temperatureView;
        long t = SystemClock.uptimeMillis();
        // 250 move steps spread the span change out so the scale detector sees a gradual pinch.
        int steps = 250;
        for (int i = 0; i <= steps + 2; i++) {
            // Event 0 and event 1 keep the starting span; event i then covers (i − 1)/250 of the
            // change, reaching the full span at i = 251 and holding it for the last event.
            float span = from + (to - from) * Math.min(1f, Math.max(0, i - 1) / (float) steps);
            // Event 0 is the first finger down, event 1 the second finger (index 1) down, events 2
            // to 251 moves, and event 252 the second finger lifted.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 1 ? MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT
                    : i == steps + 2 ? MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT : MotionEvent.ACTION_MOVE;
            // Before the second finger touches, the event carries one pointer.
            int count = i == 0 ? 1 : 2;
            MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[count];
            MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
            for (int p = 0; p < count; p++) {
                props[p] = new MotionEvent.PointerProperties();
                props[p].id = p;
                coords[p] = new MotionEvent.PointerCoords();
                // The fingers lie either side of x = 120 on y = 160: span 100 puts them at 70 and
                // 170.
                coords[p].x = 120 + (p == 0 ? -span / 2 : span / 2);
                coords[p].y = 160;
            }
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20L * i, action, count, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        // Lets the zoom's delayed work and the label updates finish.
        idle(300);
    }

}
