/*
 * Runs a rename of one image from the thermal preview screen against the in-memory media provider.
 * The test registers an image and opens the preview on it. It then calls refreshAlbum with a
 * listener and answers the write-consent request with RESULT_OK. Finally it checks that the file
 * moved, that the row's display name and the screen title changed, and that the result set on back
 * press carries the rename flag. The listener only appends to a list that the test reads after the
 * rename.
 */
package com.elbenex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import com.elbenex.album.global.AlbumType;
import com.elbenex.album.internal.entity.Album;
import com.elbenex.album.internal.entity.Item;
import com.elbenex.album.internal.ui.ThermalPAlbumPreviewActivity;
import com.elbenex.album.listener.RenameFileResultListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Rename from the preview: MediaStore row and file, after the user's write consent. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRenameTest {

    @Test
    public void renamesTheFileAfterWriteConsent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestMediaStore.install();
        // The returned row id is what makes item.uri point at this exact row, so the later query
        // reads back the renamed row.
        long id = TestMediaStore.addImage(context, "dalvitro", "IR_0001.jpg", 1_700_000_000L);
        // Only the options this sets up are needed; the intent it returns is unused, and the
        // preview is built from its own intent below.
        AlbumTestSupport.launchIntent(AlbumType.THERMAL_P, true);
        File file = new File(TestMediaStore.folder("dalvitro"), "IR_0001.jpg");
        Item item = new Item(id, "image/jpeg", 0, file.getPath(), "IR_0001.jpg");
        Intent intent = new Intent(context, ThermalPAlbumPreviewActivity.class)
                .putExtra("extra_album", new Album(Album.ALBUM_ID_ALL, Album.ALBUM_ID_ALL, item.uri, "All", 1))
                .putExtra("extra_item", item);
        ThermalPAlbumPreviewActivity preview = Robolectric.buildActivity(ThermalPAlbumPreviewActivity.class, intent).setup().get();
        // The preview loads its items off the main thread, so the test polls until the single
        // registered image is in the adapter.
        AlbumTestSupport.waitFor(() -> preview.adapter.items.size() == 1);

        List<String> results = new ArrayList<>();
        RenameFileResultListener listener = new RenameFileResultListener() {
            @Override
            public void renameFileSuccess(String name) {
                results.add("ok " + name);
            }

            @Override
            public void renameFileFail(String name) {
                results.add("fail " + name);
            }
        };
        // The IJPEG detail dialog renames through AlbumUtil.refreshAlbum, which calls this.
        preview.refreshAlbum("IR_renamed", listener);
        // The rename first needs the user's consent, so the activity has started an IntentSender;
        // the test captures that request for its request code.
        ShadowActivity.IntentSenderRequest consent = shadowOf(preview).getLastIntentSenderRequest();
        assertNotNull(consent);
        assertTrue(file.exists());
        // Dispatching RESULT_OK under the captured request code stands in for the user accepting,
        // and the rename continues from there.
        preview.getActivityResultRegistry().dispatchResult(consent.requestCode, Activity.RESULT_OK, new Intent());

        // With a condition that is already true, the loop never runs, so this only idles the main
        // looper once to run the posted rename work.
        AlbumTestSupport.waitFor(() -> true);
        assertFalse(file.exists());
        assertTrue(new File(TestMediaStore.folder("dalvitro"), "IR_renamed.jpg").exists());
        try (Cursor row = context.getContentResolver().query(item.uri, new String[]{"_display_name"}, null, null, null)) {
            row.moveToFirst();
            assertEquals("IR_renamed", row.getString(0));
        }
        assertEquals("IR_renamed", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(results.isEmpty()); // success is told once the media scanner has indexed the new name

        preview.onBackPressed();
        // The back press finishes the preview with a result whose extra_result_rename flag tells
        // the caller that a rename happened.
        assertTrue(shadowOf(preview).getResultIntent().getBooleanExtra("extra_result_rename", false));
    }
}
