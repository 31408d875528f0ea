/*
 * Drives the image-settings screen under Robolectric and checks the default MMKV store for the
 * keys its switches and its capture-duration bar write. clear() empties the store before each
 * test, so the fallback passed to decodeBool or decodeFloat shows whether a click wrote the key.
 * Screens.open builds the activity from an intent and runs setup. Screens.switchIn searches a row
 * depth first and returns its first SwitchCompat, or null if the row has none.
 */
package com.dalvitro.settingmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dalvitro.settingmodule.imageset.ImageSetActivity;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ImageSetTest {
    /**
     * The test reads the same default store the screen writes, so each click's effect can be seen
     * here without any other channel.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    @Before
    public void clear() {
        // Wiping every key before each test keeps one test's writes from changing the defaults the
        // next test starts from.
        mmkv.clearAll();
    }

    @Test
    public void eachSwitchIsStoredUnderTheKeyThePreviewReads() {
        ImageSetActivity activity = Screens.open(ImageSetActivity.class).get();
        Screens.switchIn(activity.findViewById(R.id.stVideoVoiceShutter)).performClick();
        Screens.switchIn(activity.findViewById(R.id.stShutter)).performClick();
        Screens.switchIn(activity.findViewById(R.id.stAutoShutter)).performClick();
        Screens.switchIn(activity.findViewById(R.id.stvDate)).performClick();
        Screens.switchIn(activity.findViewById(R.id.waterMark)).performClick();

        // Each fallback is the opposite of the expected value, so an assertion passes only if the
        // click wrote the key: one click turns the first three switches off and the last two on.
        assertFalse(mmkv.decodeBool("VIDEO_VOICE_SHUTTER", true));
        assertFalse(mmkv.decodeBool("PHOTO_AUTO_SHUTTER_STATE", true));
        assertFalse(mmkv.decodeBool("AUTO_SHUTTER_STATE", true));
        assertTrue(mmkv.decodeBool("date_show_or_not", false));
        assertTrue(mmkv.decodeBool("LOGO_WATER_ENABLE", false));
    }

    @Test
    public void continuousCaptureShowsItsDurationAgainWhenSwitchedOn() {
        ImageSetActivity activity = Screens.open(ImageSetActivity.class).get();
        View duration = activity.findViewById(R.id.stCaptureDuration);
        // With an empty store continuous capture starts off, so its duration row starts hidden.
        assertEquals(View.GONE, duration.getVisibility());

        Screens.switchIn(activity.findViewById(R.id.stContinueCapture)).performClick();
        assertTrue(mmkv.decodeBool("CONTINUE_CAPTURE", false));
        assertEquals(View.VISIBLE, duration.getVisibility());
        RangeSeekBar seekBar = activity.findViewById(R.id.rsbCaptureDuration);
        assertEquals(View.VISIBLE, seekBar.getVisibility());
        // Setting the progress directly is enough to get the value stored; 0.3f is read only if
        // nothing was written.
        seekBar.setProgress(1.5f);
        assertEquals(1.5f, mmkv.decodeFloat("CONTINUE_CAPTURE_DURATION", 0.3f), 0.001f);
        // Opened again, the bar and the row show the stored duration.
        ImageSetActivity again = Screens.open(ImageSetActivity.class).get();
        assertEquals(1.5f, ((RangeSeekBar) again.findViewById(R.id.rsbCaptureDuration)).getProgress(), 0.001f);
        ArrayList<View> shown = new ArrayList<>();
        // Exactly one view in the reopened row must contain the text 1.5S, which is the stored
        // duration followed by its unit.
        again.findViewById(R.id.stCaptureDuration).findViewsWithText(shown, "1.5S", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());

        // A second click on the first activity turns the switch back off, and the row that was
        // hidden at the start is hidden again.
        Screens.switchIn(activity.findViewById(R.id.stContinueCapture)).performClick();
        assertEquals(View.GONE, duration.getVisibility());
    }
}
