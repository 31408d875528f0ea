/*
 * Checks the two ways that opening the album can end before it shows anything. Creating the signed
 * holder from a plain activity throws with the signature message, leaves the shared configuration
 * null and starts nothing. A standard album started with multi-select off in the shared defaults
 * sets RESULT_CANCELED already during create.
 */
package com.elbenex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elbenex.album.global.AlbumType;
import com.elbenex.album.ui.StandardAlbumActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import album.config.AlbumDefaults;
import app.album.SignedActivityHolder;

/** Opening the album runs the signature check first; an app not signed by the maker is refused. */
@RunWith(RobolectricTestRunner.class)
public class AlbumStartTest {

    @Test
    public void unsignedAppIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clearing the configuration first lets the later null check show that a refused check
        // stores nothing.
        AlbumDefaults.DEFAULT_OPTIONS.configuration = null;
        try {
            SignedActivityHolder.create(activity.getApplicationContext(), activity);
            fail("the album opened");
        } catch (RuntimeException refused) {
            // The refusal surfaces as a RuntimeException, and only its message tells it apart.
            assertEquals("Invalid application signature, please replace it.", refused.getMessage());
        }
        assertNull(AlbumDefaults.DEFAULT_OPTIONS.configuration);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void albumWithoutMultiSelectClosesCancelled() {
        Intent launch = AlbumTestSupport.launchIntent(AlbumType.STANDARD, false);
        // Set after launchIntent has been built, so the activity reads multi-select off from the
        // shared defaults.
        AlbumDefaults.DEFAULT_OPTIONS.multiSelect = false;
        ActivityController<StandardAlbumActivity> album = Robolectric.buildActivity(StandardAlbumActivity.class, launch).create();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album.get()).getResultCode());
        // Destroying the controller ends the activity's lifecycle after create.
        album.destroy();
    }
}
