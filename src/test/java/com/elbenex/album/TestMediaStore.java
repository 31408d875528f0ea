/*
 * Stands in for the device media provider under authority "media", using one in-memory SQLite
 * table of files. Every query, update and delete builds its row filter through where(), which
 * narrows by the images or video path and by a trailing numeric id. Delete reads the _data paths
 * first and removes those files before the rows. Any call() answers with a PendingIntent for the
 * CONSENT action. The static helpers write real files under DCIM/<bucket> and insert their rows
 * through the content resolver, so install must run before any of them.
 */
package com.elbenex.album;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import org.robolectric.Robolectric;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The device's MediaStore for the album tests: a provider for authority "media" on one SQLite table
 * of files, like the platform's (Files, Images and Video views, delete also removes the file, and
 * consent requests answer with an intent), plus the media the tests make.
 */
public final class TestMediaStore extends ContentProvider {
    /**
     * The action of the intent inside each consent PendingIntent, which carries the called method
     * under "method".
     */
    public static final String CONSENT = "test.media.CONSENT";
    private SQLiteDatabase db;

    public static TestMediaStore install() {
        return Robolectric.setupContentProvider(TestMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        // A null path makes an in-memory database, so each test starts with an empty table.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, _size INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " date_modified INTEGER, date_added INTEGER, duration INTEGER)");
        return true;
    }

    /** The rows a content uri covers: the Images and Video views add their media type; an item uri its id. */
    private static String where(Uri uri, String selection) {
        // The caller's selection is wrapped in parentheses so that an OR inside it cannot escape
        // the added ANDs; a null selection becomes "1", which is always true.
        List<String> path = uri.getPathSegments();
        String where = selection == null ? "1" : "(" + selection + ")";
        if (path.contains("images")) {
            where += " AND media_type=1";
        } else if (path.contains("video")) {
            where += " AND media_type=3";
        }
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            where += " AND _id=" + Long.parseLong(last);
        }
        return where;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query("files", projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The new row id is appended to the given uri; if SQLite fails the insert it returns -1,
        // which ends up in the uri.
        return ContentUris.withAppendedId(uri, db.insert("files", null, values));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update("files", values, where(uri, selection), selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The files are removed first, because the _data paths can no longer be read once the rows
        // are deleted.
        try (Cursor cursor = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        return db.delete("files", where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
            // Returns null when no row matches the uri.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // A uri without a row throws FileNotFoundException, and the mode string is parsed the same
        // way as the platform's modes.
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** MediaStore.createDeleteRequest / createWriteRequest: the user's consent screen. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // Every method gets the same answer: a PendingIntent under "result", with the method name
        // on its intent.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent(CONSENT).putExtra("method", method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    // ---- media the tests make ----

    public static File folder(String bucket) {
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket);
        // mkdirs also succeeds quietly for a folder that already exists, so repeated calls are
        // harmless.
        dir.mkdirs();
        return dir;
    }

    public static long addImage(Context context, String bucket, String name, long dateSeconds) throws IOException {
        File file = new File(folder(bucket), name);
        // An 8×6 picture with one coloured pixel; the name's extension picks PNG or JPEG for both
        // the encoding and the mime type.
        BufferedImage image = new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xFF8800);
        ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", file);
        return add(context, file, name.endsWith(".png") ? "image/png" : "image/jpeg", 1, bucket, dateSeconds, 0);
    }

    public static long addVideo(Context context, String bucket, String name, long dateSeconds) throws IOException {
        File file = new File(folder(bucket), name);
        // An MP4 with its file type box only: a short, empty video.
        byte[] ftyp = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        write(file, ftyp);
        // Media type 3 is video, and the duration is 2000.
        return add(context, file, "video/mp4", 3, bucket, dateSeconds, 2000);
    }

    public static long addPdf(Context context, String bucket, String name, long dateSeconds) throws IOException {
        File file = new File(folder(bucket), name);
        // Two pages: page 3 inherits the 200×300 box from its parent, and page 4 sets its own
        // 300×200 box, so the sizes differ. Object 5 supplies a title.
        write(file, ("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 /MediaBox [0 0 200 300] >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] >> endobj\n"
                + "5 0 obj << /Title (Test report) >> endobj\n"
                + "trailer << /Root 1 0 R /Info 5 0 R >>\n%%EOF\n").getBytes(StandardCharsets.ISO_8859_1));
        // Media type 0, so PDFs are only found by their mime type.
        return add(context, file, "application/pdf", 0, bucket, dateSeconds, 0);
    }

    private static void write(File file, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    private static long add(Context context, File file, String mime, int mediaType, String bucket, long dateSeconds,
                            long duration) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getPath());
        values.put("_display_name", file.getName());
        values.put("mime_type", mime);
        values.put("media_type", mediaType);
        // The real file length is stored, so rows pass the album's _size>0 filter.
        values.put("_size", file.length());
        // The bucket id is derived from the bucket name, so files in the same folder share one id.
        values.put("bucket_id", bucket.hashCode());
        values.put("bucket_display_name", bucket);
        values.put("date_modified", dateSeconds);
        values.put("date_added", dateSeconds);
        values.put("duration", duration);
        // Inserting through the resolver reaches the provider's insert, and the id is parsed back
        // from the uri it returns.
        Uri uri = context.getContentResolver().insert(Uri.parse("content://media/external/file"), values);
        return ContentUris.parseId(uri);
    }

    public static int count(Context context) {
        // No selection or path filter, so every row in the table is counted.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse("content://media/external/file"), null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
