/*
 * Checks the rules that the album's loader, selection, size text and path lookup follow, each
 * through one public entry point. The loader case resets the shared default options, writes a type
 * mask and folder names into them, and then reads back the SQL selection and arguments that the
 * callbacks build. The selection case fills a collection up to a limit of two. The size and path
 * cases call the file utilities directly.
 */
package com.elbenex.album;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.DocumentsContract;

import com.elbenex.album.internal.entity.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.ref.WeakReference;
import java.util.LinkedHashSet;

import album.config.AlbumDefaults;
import album.loader.AlbumListLoader;
import app.album.ui.AlbumLoaderCallbacks;
import app.album.ui.SelectedItemCollection;
import app.album2.AlbumFileUtils;
import app.debug.IncapableCause;

/** The rules the album's jobs rest on: the type mask, the selection limit, the size text, a
 * picked file's path. */
@RunWith(RobolectricTestRunner.class)
public class AlbumRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Resets the shared defaults and then sets the mask in maxCount and the bucket names in
     * filterTypes, which is where the loader callbacks read them. The loader id 1 with a null
     * bundle is enough for onCreateLoader to return an AlbumListLoader.
     */
    private AlbumListLoader albumQuery(int mask, String... folders) {
        AlbumDefaults.DEFAULT_OPTIONS.initDefaults();
        AlbumDefaults.DEFAULT_OPTIONS.maxCount = mask;
        AlbumDefaults.DEFAULT_OPTIONS.filterTypes = folders;
        AlbumLoaderCallbacks callbacks = new AlbumLoaderCallbacks();
        callbacks.activityRef = new WeakReference<>(context);
        return (AlbumListLoader) callbacks.onCreateLoader(1, null);
    }

    @Test
    public void typeMaskPicksTheMediaQueried() {
        // 1 image, 2 video, 4 PDF, 8 GIF; the folders the launcher names follow.
        AlbumListLoader imagesAndPdfs = albumQuery(1 | 4, "dalvitro", "infrared");
        // The mask 1|4 = 5 selects images (media_type 1) and PDFs (mime type). The two folders add
        // one bucket clause each, and the arguments follow the same order as the placeholders.
        assertEquals("(media_type=? OR mime_type=?) AND _size>0 AND (bucket_display_name=? OR bucket_display_name=?)",
                imagesAndPdfs.getSelection());
        assertArrayEquals(new String[]{"1", "application/pdf", "dalvitro", "infrared"}, imagesAndPdfs.getSelectionArgs());

        // The mask 2|8 = 10 selects video (media_type "3") and GIF. With no folders passed, the
        // bucket clause is left out entirely.
        AlbumListLoader videosAndGifs = albumQuery(2 | 8);
        assertEquals("(media_type=? OR mime_type=?) AND _size>0", videosAndGifs.getSelection());
        assertArrayEquals(new String[]{"3", "image/gif"}, videosAndGifs.getSelectionArgs());
    }

    @Test
    public void selectionStopsAtTheLimit() {
        AlbumDefaults.DEFAULT_OPTIONS.maxSelectable = 2;
        SelectedItemCollection selection = new SelectedItemCollection(context);
        // Starting from an empty ordered set keeps the order of adding, which checkedNumOf
        // reports.
        selection.items = new LinkedHashSet<>();
        selection.add(new Item(1, "image/jpeg", 0, "/sdcard/DCIM/a.jpg", "a.jpg"));
        assertNull(selection.checkSelectionLimit());
        selection.add(new Item(2, "video/mp4", 2000, "/sdcard/DCIM/b.mp4", "b.mp4"));
        IncapableCause cause = selection.checkSelectionLimit();
        // With two items and a limit of two, the check returns cause code 8 and a message that
        // carries the limit.
        assertEquals(8, cause.code);
        assertEquals("You can select up to 2 files", cause.message);
        // A fresh Item with the same fields as the second one added gets 2, its 1-based place in
        // the selection.
        assertEquals(2, selection.checkedNumOf(new Item(2, "video/mp4", 2000, "/sdcard/DCIM/b.mp4", "b.mp4")));
    }

    @Test
    public void sizeTextCarriesItsUnit() {
        // Zero bytes gives empty text rather than "0.00B".
        assertEquals("", AlbumFileUtils.formatFileSize(0));
        assertEquals("512.00B", AlbumFileUtils.formatFileSize(512));
        // 1536 / 1024 = 1.5, so the text uses two decimals and the KB unit.
        assertEquals("1.50KB", AlbumFileUtils.formatFileSize(1536));
        assertEquals("5.00MB", AlbumFileUtils.formatFileSize(5L * 1048576));
        assertEquals("2.00GB", AlbumFileUtils.formatFileSize(2L * 1073741824));
    }

    @Test
    public void aDownloadsDocumentWithAPathIdResolvesToThatPath() {
        ProviderInfo downloads = new ProviderInfo();
        downloads.packageName = "com.android.providers.downloads";
        downloads.name = "DownloadStorageProvider";
        downloads.authority = "com.android.providers.downloads.documents";
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.addOrUpdateProvider(downloads);
        // DocumentsContract treats a uri as a document only if a provider for that authority
        // answers the PROVIDER_INTERFACE intent, so both the provider and its filter are
        // registered.
        packageManager.addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        // A document id made of "raw:" followed by a path is expected to resolve to that path with
        // the prefix removed.
        Uri uri = DocumentsContract.buildDocumentUri("com.android.providers.downloads.documents",
                "raw:/storage/emulated/0/Download/report.pdf");

        assertEquals("/storage/emulated/0/Download/report.pdf", AlbumFileUtils.getFilePath(context, uri));
    }
}
