/*
 * Runs check mode, share and delete on the thermal album over one image and two PDFs in the
 * in-memory media provider. A long press enters check mode. Select-all and single taps change the
 * delete button count. Share starts a chooser around an ACTION_SEND intent. Delete first asks in a
 * dialog and then removes the rows and their files. Deleting media needs a system consent round
 * trip under request code 1000 before anything is removed.
 */
package com.elbenex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elbenex.album.global.AlbumType;
import com.elbenex.album.ui.ThermalPAlbumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import album.config.AlbumDefaults;

/** Select (check mode), share and delete in the album the app opens. */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectDeleteTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestMediaStore.install();
        // The three dates give the files different ages, since the grid is laid out by date.
        TestMediaStore.addImage(context, "dalvitro", "IR_0001.jpg", 1_700_000_000L);
        TestMediaStore.addPdf(context, "dalvitro", "report.pdf", 1_700_100_000L);
        TestMediaStore.addPdf(context, "dalvitro", "notes.pdf", 1_700_000_100L);
    }

    @Test
    public void selectsSharesAndDeletes() {
        ThermalPAlbumActivity activity = Robolectric.buildActivity(ThermalPAlbumActivity.class,
                AlbumTestSupport.launchIntent(AlbumType.THERMAL_P, true)).setup().get();
        // Three files give five adapter positions, so the count includes two entries besides the
        // media cells.
        AlbumTestSupport.waitFor(() -> activity.selectionFragment != null && activity.selectionFragment.adapter.getItemCount() == 5);

        // A long press enters check mode: the bottom bar and the check marks show.
        AlbumTestSupport.cell(activity.selectionFragment.recyclerView, "IR_0001.jpg").thumbnail.performLongClick();
        assertTrue(AlbumDefaults.DEFAULT_OPTIONS.enableEdit);
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());

        // Select all counts every item; taking one out clears the select box.
        assertFalse(activity.bottomSelectBox.isChecked());
        activity.bottomSelectBox.performClick();
        // Select-all checks all three files, so the button reads its delete text with 3.
        assertEquals(context.getString(R.string.button_delete, 3), activity.deleteButton.getText().toString());
        AlbumTestSupport.cell(activity.selectionFragment.recyclerView, "IR_0001.jpg").thumbnail.performClick();
        AlbumTestSupport.cell(activity.selectionFragment.recyclerView, "notes.pdf").thumbnail.performClick();
        assertFalse(activity.bottomSelectBox.isChecked());
        // Unchecking two of the three leaves 3 - 2 = 1, and because not every file is selected the
        // box is cleared.
        assertEquals(context.getString(R.string.button_delete, 1), activity.deleteButton.getText().toString());
        assertTrue(AlbumTestSupport.cell(activity.selectionFragment.recyclerView, "report.pdf").checkView.isChecked());

        // tap waits past the one-second click guard; a plain performClick could be dropped.
        AlbumTestSupport.tap(activity.shareButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT; its type is the one selected
        // PDF's mime type.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());

        // Delete asks first; OK removes the MediaStore row and the file, and the grid reloads.
        File pdf = new File(TestMediaStore.folder("dalvitro"), "report.pdf");
        AlbumTestSupport.tap(activity.deleteButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertFalse(pdf.exists());
        // Only the selected PDF goes, so the provider drops from 3 rows to 2.
        assertEquals(2, TestMediaStore.count(context));
        AlbumTestSupport.waitFor(() -> activity.selectionFragment.adapter.getItemCount() == 3);
        // With nothing left selected after the reload, the button falls back to its default text.
        assertEquals(context.getString(R.string.button_delete_default), activity.deleteButton.getText().toString());

        // Deleting media on Android 11+ goes through the system's consent (request 1000); a PDF
        // deleted with them goes once the user consents.
        AlbumTestSupport.cell(activity.selectionFragment.recyclerView, "IR_0001.jpg").thumbnail.performClick();
        AlbumTestSupport.cell(activity.selectionFragment.recyclerView, "notes.pdf").thumbnail.performClick();
        AlbumTestSupport.tap(activity.deleteButton);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        // Selecting the image makes the delete go through a system consent request, and the row
        // count stays at 2 until the user answers.
        assertEquals(1000, shadowOf(activity).getLastIntentSenderRequest().requestCode);
        assertEquals(2, TestMediaStore.count(context));
        // The consent answer arrives as an activity result under code 1000; after it, the
        // notes.pdf file and row are gone and one row remains.
        activity.onActivityResult(1000, Activity.RESULT_OK, null);
        assertFalse(new File(TestMediaStore.folder("dalvitro"), "notes.pdf").exists());
        assertEquals(1, TestMediaStore.count(context));
    }
}
