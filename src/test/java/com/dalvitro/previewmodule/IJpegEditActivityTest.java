package com.dalvitro.previewmodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.common.baselibrary.base.BaseApplication;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.TestPhotos;
import com.dalvitro.ijpeglibrary.util.TempMeasure0210;
import com.dalvitro.previewmodule.dual.DualEditNavigationFragment;
import com.elbenex.album.global.LoadViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IJpegEditActivityTest {

    /** Opens a captured photo in the editor from the album, grants write access and waits for the first frame. */
    private static IJpegEditActivity edit(File photo) throws Exception {
        IJpegEditActivity activity = IJpegScreens.fromAlbum(true, photo, TestMediaStore.install(), IJpegEditActivity.class);
        // Android 11 and later: the editor asks for write access, and the user grants it.
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull(request);
        activity.getActivityResultRegistry().dispatchResult(request.requestCode, Activity.RESULT_OK, new Intent());
        ShadowLooper.idleMainLooper();
        // The frame task draws the photo.
        for (int i = 0; i < 50 && activity.binding.cameraView.getCaptureBean() == null; i++) {
            TimeUnit.MILLISECONDS.sleep(40);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    /** The editor's menu (DualEditNavigationFragment). */
    private static View menu(IJpegEditActivity activity) {
        return ((DualEditNavigationFragment) activity.getSupportFragmentManager().findFragmentByTag("tag_temperature")).getView();
    }

    /** The picture-in-picture button of the editor's menu. */
    private static int pictureInPicture(IJpegEditActivity activity) {
        return menu(activity).findViewById(com.tm.p2s.R.id.imgPictureInPicture).getVisibility();
    }

    /** Save, then "new" in the save dialog; returns the new photo once the editor closes. */
    private static File saveAsNew(IJpegEditActivity activity) throws Exception {
        File folder = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        Set<String> before = new HashSet<>(Arrays.asList(folder.list()));
        activity.binding.imgSave.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.common.baselibrary.R.id.tv_new).performClick();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            TimeUnit.MILLISECONDS.sleep(40);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        for (String name : folder.list()) {
            if (!before.contains(name)) {
                return new File(folder, name);
            }
        }
        throw new AssertionError("no new photo");
    }

    private static IJpegBean0210 readBack(File photo, byte[] temperature) throws Exception {
        return (IJpegBean0210) IJpegUtils.unPackIJpeg(null, temperature, null, photo.getPath(), new byte[5]);
    }

    /** The editor opens a captured photo with its temperatures and saves it as a new photo. */
    @Test
    public void editReadsTemperaturesAndSaves() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The save plays the shutter sound; Robolectric's player takes any sound as playable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40, 0));
        File photo = new File(TestPhotos.capture(app));
        IJpegEditActivity activity = edit(photo);
        assertArrayEquals(TestPhotos.temperatureFrame(), activity.sensorTemperatureSrc);
        assertEquals("R1:", activity.ijpegBean0210.getTemp_measure_list().get(2).getLabel());
        assertEquals(View.GONE, pictureInPicture(activity));   // a single photo has no visible-light layer

        File saved = saveAsNew(activity);
        byte[] temperature = new byte[TestPhotos.WIDTH * TestPhotos.HEIGHT * 2];
        IJpegBean0210 bean = readBack(saved, temperature);
        assertEquals("IJPEG", bean.getIjpeg_sign());
        assertArrayEquals(TestPhotos.temperatureFrame(), temperature);
    }

    /** Another palette saved over the photo: the same file, no new one, now holds that palette and the temperatures. */
    @Test
    public void overwriteKeepsPhotoWithNewPalette() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40, 0));
        File photo = new File(TestPhotos.capture(RuntimeEnvironment.getApplication()));
        IJpegEditActivity activity = edit(photo);
        activity.onSelect(null, 3, 3);   // the palette picker: "Hot"
        int files = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR).list().length;
        activity.binding.imgSave.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.common.baselibrary.R.id.tv_old).performClick();

        byte[] temperature = new byte[TestPhotos.WIDTH * TestPhotos.HEIGHT * 2];
        IJpegBean0210 bean = readBack(photo, temperature);
        assertEquals(400, bean.getImage_cur_color());   // YP0400
        assertEquals(files, new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR).list().length);
        assertArrayEquals(TestPhotos.temperatureFrame(), temperature);
        assertTrue(activity.isFinishing());
    }

    /** The pro menu's point and box tools measure the stored temperatures where the user touches. */
    @Test
    @Config(shadows = LiveToolsTest.DrawableSurface.class)
    public void proToolsMeasureStoredTemperatures() throws Exception {
        IJpegEditActivity activity = edit(new File(TestPhotos.capture(RuntimeEnvironment.getApplication())));
        View menu = menu(activity);
        LiveToolsTest.click(menu.findViewById(com.tm.p2s.R.id.imgPro));
        TemperatureView view = activity.binding.temperatureView;
        LiveToolsTest.click(menu.findViewById(R.id.tempDotField));
        assertEquals(1, view.getTemperatureRegionMode());
        // the view shows the image at xScale × yScale; the spot under the finger is the pixel there
        float x = 48 * view.xScale, y = 40 * view.yScale;
        LiveToolsTest.touch(view, new float[]{x, y}, new float[]{x, y});
        LiveToolsTest.click(menu.findViewById(R.id.planeField));
        float hx = TestPhotos.HOT_X * view.xScale, hy = TestPhotos.HOT_Y * view.yScale;
        LiveToolsTest.touch(view, new float[]{hx - 60, hy - 60}, new float[]{hx, hy}, new float[]{hx + 60, hy + 60}, new float[]{hx + 60, hy + 60});
        TempMeasure0210 point = view.getTemp_measure_list().get(0), box = view.getTemp_measure_list().get(1);
        assertEquals(TestPhotos.celsiusAt(48, 40), point.getMax_temp(), 0.05f);
        assertEquals(TestPhotos.HOT_C, box.getMax_temp(), 0.05f);
        // the menu's delete removes them
        LiveToolsTest.click(menu.findViewById(R.id.llDelete));
        assertTrue(view.getTemp_measure_list().isEmpty());
    }

    /**
     * The dual camera's photo opens as a dual image (picture-in-picture offered), its three layers handed to the
     * fusion view; saved as new, the copy keeps the visible-light layer and the mix strength set in the mix panel. */
    @Test
    public void dualPhotoOpensForFusion() throws Exception {
        byte[] visible = new byte[1280 * 960 * 4];
        visible[7] = 9;
        File photo = new File(TestPhotos.capture(RuntimeEnvironment.getApplication(), "P4P0000001", LoadViewState.USB_IR_DUAL_P4, visible));
        IJpegEditActivity activity = edit(photo);
        assertEquals(View.VISIBLE, pictureInPicture(activity));
        // the mix panel: mix mode, its strength slider half way (0.031 × the slider's 0..100)
        View menu = menu(activity);
        LiveToolsTest.click(menu.findViewById(com.tm.p2s.R.id.imgPictureInPicture));
        LiveToolsTest.click(menu.findViewById(R.id.ivFusionMix));
        com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar strength = menu.findViewById(R.id.rsFusionStrength);
        LiveToolsTest.slide(strength, 0.5f);

        byte[] layers = activity.binding.cameraView.dualEditData;
        int ir = TestPhotos.WIDTH * TestPhotos.HEIGHT * 2;
        assertEquals(2 * ir + visible.length, layers.length);
        assertArrayEquals(TestPhotos.temperatureFrame(), Arrays.copyOfRange(layers, ir, 2 * ir));
        assertEquals(9, layers[2 * ir + 7]);

        // Saved as new: the fused picture is taken off the UI thread, then written with the layers.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(40, 0));
        File saved = saveAsNew(activity);
        byte[] copy = new byte[visible.length];
        IJpegBean0210 bean = (IJpegBean0210) IJpegUtils.unPackIJpeg(null, null, copy, saved.getPath(), new byte[5]);
        assertEquals(9, copy[7]);
        assertEquals(0.031f * strength.getProgress(), bean.getFusion_intensity_ratio(), 1e-4f);
        assertEquals(50f, strength.getProgress(), 2f);
    }
}
