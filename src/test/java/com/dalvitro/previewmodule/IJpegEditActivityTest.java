package com.dalvitro.previewmodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.common.baselibrary.base.BaseApplication;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.dalvitro.ijpeglibrary.TestPhotos;
import com.dalvitro.previewmodule.dual.DualEditNavigationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        // The frame task draws the photo.
        for (int i = 0; i < 50 && activity.binding.cameraView.getCaptureBean() == null; i++) {
            TimeUnit.MILLISECONDS.sleep(40);
            ShadowLooper.idleMainLooper();
        }
        return activity;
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
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tag_temperature") instanceof DualEditNavigationFragment);

        Set<String> before = new HashSet<>(Arrays.asList(new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR).list()));
        activity.binding.imgSave.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(com.common.baselibrary.R.id.tv_new).performClick();

        String[] after = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR).list();
        String saved = null;
        for (String name : after) {
            if (!before.contains(name)) {
                saved = name;
            }
        }
        assertNotNull(saved);
        byte[] temperature = new byte[TestPhotos.WIDTH * TestPhotos.HEIGHT * 2];
        IJpegBean0210 bean = readBack(new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR, saved), temperature);
        assertEquals("IJPEG", bean.getIjpeg_sign());
        assertArrayEquals(TestPhotos.temperatureFrame(), temperature);
        assertTrue(activity.isFinishing());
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
}
