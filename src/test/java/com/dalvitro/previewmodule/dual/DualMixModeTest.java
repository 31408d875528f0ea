/*
 * Drives a dual camera's fusion panel through its buttons and sliders and checks what each leaves
 * behind: the stored mix mode, strength and distance in MMKV, and the eraser and pen settings in
 * Constant. Both tests get their DualFragment from openDualView, which feeds a scene, starts the
 * services, plugs the camera in and opens the live host. The second test posts a rotation over the
 * event bus and waits for the eraser view to build a new picture.
 */
package com.dalvitro.previewmodule.dual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.dalvitro.previewmodule.LiveToolsTest.click;
import static com.dalvitro.previewmodule.LiveToolsTest.slide;

import android.graphics.Bitmap;
import android.view.View;

import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.MMKVUtil;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.dalvitro.previewmodule.CameraRigAccess;
import com.dalvitro.previewmodule.LiveToolsTest;
import com.dalvitro.previewmodule.R;
import com.dalvitro.previewmodule.base.BottomNavTag;
import com.gartelor.standin.ThermalScene;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** The fusion panel of a dual camera's live preview: modes, strength, distance, auto-align, eraser and pen. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DualMixModeTest {

    /**
     * Runs after every test, so a value of this system property never carries into later tests in
     * the same JVM.
     */
    @After
    public void tearDown() {
        System.clearProperty(ThermalScene.FRAMES_PROPERTY);
    }

    /** A dual camera plugged in and its live view opened as the app does. */
    private static DualFragment openDualView() throws Exception {
        // As the P2 stream test reads it, feed takes a background temperature, a spot position and
        // a spot temperature: here 22 °C everywhere but 48.5 °C at IR pixel (10, 20).
        CameraRigAccess.feed(22f, 10, 20, 48.5f);
        // Services start before the camera is plugged in, the same order the fusion test keeps
        // with its monitor service.
        LiveToolsTest.startServices();
        CameraRigAccess.plugIn(17057);
        CameraRigAccess.openLiveHost();
        // One second of main-looper time runs the work posted by opening the host before the
        // current fragment is read and cast.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (DualFragment) BaseApplication.getInstance().getCurrentFragment();
    }

    @Test
    public void fusionPanelSetsModesAndParameters() throws Exception {
        DualFragment dual = openDualView();
        // past the eraser's start (5 s after the view), its visible-light callback runs on every frame
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // Counts every frame and hands each one on to dual.onFrameData, so the fragment still gets
        // the frames the counter sees.
        AtomicInteger frames = new AtomicInteger();
        DualFusionCameraPreviewManager.getInstance().setUvcCameraFrameCallback((ir, source) -> {
            frames.incrementAndGet();
            dual.onFrameData(ir, source);
        });

        // on a dual camera the picture-in-picture tab opens the fusion panel
        click(dual.requireView().findViewById(R.id.imgPictureInPicture));
        View panel = dual.getChildFragmentManager().findFragmentByTag(BottomNavTag.DUAL_MIX_MODE.value).getView();
        // The two arrays pair by index: the i-th button must leave the i-th name under "mix_mode",
        // so their order and length must match.
        int[] buttons = {R.id.ivFusionRgb, R.id.ivFusionIr, R.id.ivFusionPip, R.id.ivFusionSpo, R.id.ivFusionMix};
        String[] modes = {"SINGLE_VL", "SINGLE_IR", "MODE_VL_IN_IR", "MODE_SPO", "MODE_MIX"};
        for (int i = 0; i < buttons.length; i++) {
            click(panel.findViewById(buttons[i]));
            assertEquals(modes[i], MMKVUtil.getInstance().getString("mix_mode", ""));
            // After each switch it waits up to 50 × 100 ms = 5 s for at least three more frames,
            // so a mode that halts the stream fails here.
            int seen = frames.get();
            for (int wait = 0; wait < 50 && frames.get() < seen + 3; wait++) Thread.sleep(100);
            assertTrue(modes[i] + ": frames keep coming", frames.get() >= seen + 3);
        }

        // mix strength: the slider's 0..100 is stored as 0..3.1
        click(panel.findViewById(R.id.ll_mix_strength));
        // Sliding to the end (1f) must store 3.1, the top of the stored range.
        slide(panel.findViewById(R.id.rsFusionStrength), 1f);
        assertEquals(3.1f, MMKVUtil.getInstance().getFloat("MIX_FUSION_STRENGTH", 0f), 0.001f);

        // auto-align locks the distance slider; off again it sets the distance
        click(panel.findViewById(R.id.ll_mix_distance));
        // The first tap turns auto-align on and disables the distance slider; the second turns it
        // off, so the slide below can move it.
        click(panel.findViewById(R.id.ai_auto));
        assertTrue(!panel.findViewById(R.id.rsFusionDistance).isEnabled());
        click(panel.findViewById(R.id.ai_auto));
        slide(panel.findViewById(R.id.rsFusionDistance), 0.5f);
        // The -1 default makes a missing key fail the positive check.
        float distance = MMKVUtil.getInstance().getFloat("MIX_FUSION_DISTANCE", -1f);
        assertTrue(String.valueOf(distance), distance > 0);

        // eraser and pen size
        click(panel.findViewById(R.id.iv_eraser));
        assertTrue(Constant.isEraserMode);
        // Clean glass turns eraser mode off again.
        click(panel.findViewById(R.id.iv_clean_glass));
        assertTrue(!Constant.isEraserMode);
        slide(panel.findViewById(R.id.rsb_pen_size), 1f);
        assertTrue(Constant.penSize > 0);
    }

    /** At the 0 setting the visible frame stays 1280 wide, and so does the eraser's picture of it. */
    @Test
    public void eraserPictureKeepsTheFrameShapeOfTheRotation() throws Exception {
        DualFragment dual = openDualView();
        // The rotation goes over the bus as the enum's string form; the 5 s idle then passes the
        // eraser's start.
        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE").post(RotateFlipIRDegree.DEGREE_0.toString());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // The private field is reached by reflection and set to null, then polled every 100 ms for
        // up to 10 s, so the picture checked is one drawn after the rotation, not before it.
        Field image = TransformableView.class.getDeclaredField("image");
        image.setAccessible(true);
        TransformableView eraser = dual.requireView().findViewById(R.id.transformableView);
        image.set(eraser, null);
        for (int wait = 0; wait < 100 && image.get(eraser) == null; wait++) Thread.sleep(100);
        Bitmap picture = (Bitmap) image.get(eraser);
        // At the 0 setting the picture is landscape, 1280 wide and 960 high.
        assertEquals(1280, picture.getWidth());
        assertEquals(960, picture.getHeight());
    }
}
