/*
 * Loads media rows from MediaStore. When date headers are enabled by both the constructor flag and
 * the global options, it rewrites them into a new cursor with synthetic header rows inserted
 * wherever the formatted modification date changes. For the TEMPERA album type, dates are grouped
 * by month and the cursor holds either only month headers or only the media of one month, chosen
 * by StoragePaths.path. Other types get day headers interleaved with every media row.
 */
package album.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.text.TextUtils;

import album.config.AlbumDefaults;
import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.global.AlbumType;

import androidx.loader.content.CursorLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import storage.MediaStoreColumns;
import storage.StoragePaths;

public final class AlbumMediaLoader extends CursorLoader {

    public final boolean showDateHeaders;

    public AlbumMediaLoader(Context context, String selection, String[] selectionArgs, boolean showDateHeaders) {
        super(context, MediaStoreColumns.MEDIA_URI, MediaStoreColumns.MEDIA_PROJECTION, selection, selectionArgs, MediaStoreColumns.ORDER_BY);
        this.showDateHeaders = showDateHeaders;
    }

    /**
     * Header rows reuse the media column layout: dateSeconds sits in the first column, "DATE" in
     * the MIME column and the formatted date in the date column, so readers can tell headers apart
     * by their MIME value. A header is added only when the date differs from the previous row's,
     * so rows sharing a date get one header only if they are adjacent in query order. Rows without
     * a positive timestamp get no header.
     */
    public static void addDateHeader(final String lastDate, final String date, final long dateSeconds, final MatrixCursor cursor2) {
        if (dateSeconds > 0 && !lastDate.equals(date)) {
            cursor2.addRow(new Object[]{
                    dateSeconds,
                    "DATE",
                    0,
                    "",
                    date,
                    ""
            });
            AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumMediaLoader", "loadInBackground: " + date);
        }
    }

    public static void addMediaRow(long dateSeconds, Cursor cursor, MatrixCursor cursor2) {
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        String name = cursor.getString(cursor.getColumnIndex("_display_name"));
        // An empty display name falls back to the last path segment, so "/DCIM/Camera/a.jpg" gives
        // "a.jpg".
        if (TextUtils.isEmpty(name)) {
            String[] split = path.split("/");
            name = split[split.length - 1];
        }

        cursor2.addRow(new Object[]{
                cursor.getInt(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("mime_type")),
                cursor.getLong(cursor.getColumnIndex("duration")),
                path,
                dateSeconds,
                name
        });
    }

    @Override
    public final Cursor loadInBackground() {
        AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumMediaLoader", "loadInBackground: ");
        Cursor cursor = super.loadInBackground();
        // When headers are not enabled, or in the all-selector date mode unless maxCount equals
        // minCount, the query cursor is returned untouched.
        if (showDateHeaders && AlbumDefaults.DEFAULT_OPTIONS.dateMode != DisplayDateMode.DISPLAY_NONE && (AlbumDefaults.DEFAULT_OPTIONS.dateMode != DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR || AlbumDefaults.DEFAULT_OPTIONS.maxCount == AlbumDefaults.DEFAULT_OPTIONS.minCount)) {
            String lastDate = "";
            MatrixCursor cursor2 = new MatrixCursor(MediaStoreColumns.MEDIA_PROJECTION);
            if(null != cursor && cursor.moveToFirst()) {
                do {
                    // date_modified is in seconds, so it is scaled to milliseconds before
                    // formatting. Formatting uses the default time zone and US digits.
                    long dateSeconds = cursor.getLong(cursor.getColumnIndex("date_modified"));
                    String date;
                    if (AlbumType.TEMPERA == AlbumDefaults.DEFAULT_OPTIONS.albumType) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
                        date = dateFormat.format(new Date(dateSeconds * 1000));
                        if (TextUtils.isEmpty(StoragePaths.path)) { //时间分组
                            addDateHeader(lastDate, date, dateSeconds, cursor2);
                        } else { //文件分组
                            if (StoragePaths.path.equals(date)) {
                                addMediaRow(dateSeconds, cursor, cursor2);
                            }
                        }
                    } else {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        date = dateFormat.format(new Date(dateSeconds * 1000));
                        addDateHeader(lastDate, date, dateSeconds, cursor2);
                        addMediaRow(dateSeconds, cursor, cursor2);
                    }
                    // lastDate advances on every row, including rows that were filtered out or got
                    // no header, so the next header depends only on the row just before it.
                    lastDate = date;
                } while (cursor.moveToNext());
            }
            AlbumDefaults.DEFAULT_OPTIONS.logger.logD("AlbumMediaLoader", "finish=" + cursor2);
            if (null != cursor) {
                cursor.close();
            }
            cursor = cursor2;
        }
        return cursor;
    }
}
