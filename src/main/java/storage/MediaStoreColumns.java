package storage;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * What the album queries from the MediaStore and the row layouts its loaders build.
 */
public final class MediaStoreColumns {
    /** The album list query: every external file. */
    public static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");

    public static final String[] PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME};

    /** A row of the album list: the cover item's id, the bucket, the cover's type and uri, the count. */
    public static final String[] ALBUM_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.BUCKET_ID,
            MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Files.FileColumns.MIME_TYPE,
            "uri",
            "count"};

    /** The media query of one album. */
    public static final Uri MEDIA_URI = MediaStore.Files.getContentUri("external");

    public static final String[] MEDIA_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.Files.FileColumns.MIME_TYPE,
            "duration",
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DATE_MODIFIED,
            MediaStore.Files.FileColumns.DISPLAY_NAME};

    /** Newest first, so the first row is the album cover and date headers follow the rows. */
    public static final String ORDER_BY = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";

    private MediaStoreColumns() {
    }
}
