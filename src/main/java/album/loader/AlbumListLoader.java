/*
 * Builds the album list for a media picker from a MediaStore query. Rows of the underlying query
 * are grouped by bucket: the first row seen in each bucket supplies that album's id, name, MIME
 * type and cover URI, and the number of rows per bucket becomes its count. The result is a merged
 * cursor whose first row is a synthetic "all" album totalling every row, followed by one row per
 * bucket in order of first appearance. loadInBackground also sets defaultAlbumPosition as a side
 * effect, so callers read it after loading.
 */
package album.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import album.config.AlbumDefaults;
import com.elbenex.album.MimeType;
import com.elbenex.album.R;
import com.elbenex.album.internal.entity.Album;

import androidx.loader.content.CursorLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import storage.MediaStoreColumns;

public final class AlbumListLoader extends CursorLoader {

    /**
     * Index into the merged result of the album to preselect. 0 is the "all" row and bucket rows
     * start at 1. It is matched against the camera path only while it holds -1, and it is reset to
     * 0 when unmatched or out of range.
     */
    public int defaultAlbumPosition;

    public AlbumListLoader(Context context, Uri queryUri, String[] projection, String selection, String[] selectionArgs) {
        super(context, queryUri, projection, selection, selectionArgs, MediaStoreColumns.ORDER_BY);
    }

    /**
     * Maps a row to a per-item content URI using its _ID and MIME type. Images go under the image
     * collection, videos under the video collection, and anything else under the generic external
     * files collection. For example, an image row with id 42 yields the image collection URI with
     * /42 appended.
     */
    public static Uri toContentUri(Cursor cursor) {
        long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
        String type = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
        int queryType;
        if (MimeType.isImage(type)) {
            queryType = 1;
        } else {
            queryType = MimeType.isVideo(type) ? 3 : 0;
        }
        Uri contentUri;
        switch (queryType) {
            case 1:
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                break;
            case 3:
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                break;
            default:
                contentUri = MediaStore.Files.getContentUri("external");
        }
        return ContentUris.withAppendedId(contentUri, id);
    }

    @Override
    public final Cursor loadInBackground() {
        Cursor albums = super.loadInBackground();
        MatrixCursor allAlbum = new MatrixCursor(MediaStoreColumns.ALBUM_PROJECTION);
        Map<Long, Long> countBundle = new HashMap<>();
        List<String[]> allBuckets = new ArrayList<>();
        MatrixCursor albumResult = new MatrixCursor(MediaStoreColumns.ALBUM_PROJECTION);
        Set<Long> bucketIdSets = new HashSet<>();
        int bucketIndex = 0;
        Uri coverUri = null;
        // A null or empty query skips the loop, leaving a null cover and no buckets, so only the
        // "all" row with count 0 is returned.
        if (albums != null && albums.moveToFirst()) {
            coverUri = toContentUri(albums);
            do {
                long bucketId = albums.getLong(albums.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_ID));
                Long count = countBundle.get(bucketId);
                if (count == null) {
                    count = 1L;
                } else {
                    count = count + 1;
                }
                countBundle.put(bucketId, count);
                // Only the first row of each bucket builds its album row. With rows from buckets
                // A, A, B the counts end as A=2 and B=1, and A's cover comes from its first row.
                if (!bucketIdSets.contains(bucketId)) {
                    String id = Long.toString(bucketId);
                    long oId = albums.getLong(albums.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    String displayName = albums.getString(albums.getColumnIndex(MediaStore.Files.FileColumns.BUCKET_DISPLAY_NAME));
                    bucketIndex += 1;
                    if (defaultAlbumPosition == -1 && AlbumDefaults.DEFAULT_OPTIONS.cameraPath.equals(displayName)) {
                        defaultAlbumPosition = bucketIndex;
                    }
                    String mime = albums.getString(albums.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE));
                    Uri uri = toContentUri(albums);
                    String oid = Long.toString(oId);
                    String uriString = uri.toString();
                    // The trailing "0" is a placeholder count that is overwritten once every row
                    // has been counted.
                    allBuckets.add(new String[]{oid, id, displayName, mime, uriString, "0"});
                    bucketIdSets.add(bucketId);
                }
            } while (albums.moveToNext());
        }
        if (albums != null) {
            albums.close();
        }
        if (defaultAlbumPosition == -1 || defaultAlbumPosition > bucketIndex) {
            defaultAlbumPosition = 0;
        }
        int totalCount = 0;
        for (String[] bucket : allBuckets) {
            long mINT_BUCKET_ID = Long.parseLong(bucket[1]);
            Long count = countBundle.get(mINT_BUCKET_ID);
            bucket[MediaStoreColumns.ALBUM_PROJECTION.length - 1] = String.valueOf(count);
            albumResult.addRow(bucket);
            totalCount += count;
        }
        String bucketId;
        // With type filters active, the "all" row carries a comma-joined list of the bucket ids
        // found, in HashSet iteration order, instead of the generic all-albums id.
        if (AlbumDefaults.DEFAULT_OPTIONS.filterTypes != null && AlbumDefaults.DEFAULT_OPTIONS.filterTypes.length != 0) {
            bucketId = TextUtils.join(",", bucketIdSets.toArray(new Long[bucketIdSets.size()]));
        } else {
            bucketId = Album.ALBUM_ID_ALL;
        }
        String uriString = null;
        if (coverUri != null) {
            uriString = coverUri.toString();
        }
        allAlbum.addRow(new String[]{Album.ALBUM_ID_ALL, bucketId, getContext().getString(R.string.album_name_all), null, uriString, String.valueOf(totalCount)});
        return new MergeCursor(new Cursor[]{allAlbum, albumResult});
    }
}
