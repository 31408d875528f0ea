/*
 * Acts as an in-memory MediaStore provider registered under the MediaStore authority for tests.
 * Files added with add() get ids from their 1-based position in the list; query returns those
 * whose path or name equals the first selection argument, or all files when there is none. update
 * renames a file on disk when a new display name is given, and call answers any method with a
 * PendingIntent for the CONSENT action.
 */
package com.dalvitro.previewmodule;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's MediaStore as the IJPEG screens use it: files found by path or display name, a new
 * display name renames the file (as the platform does), and write requests answer with a consent
 * intent.
 */
public final class TestMediaStore extends ContentProvider {
    public static final String CONSENT = "test.media.CONSENT";
    /**
     * A file's id is its index plus one; the list only grows, so ids stay stable.
     */
    private final List<File> files = new ArrayList<>();

    public static TestMediaStore install() {
        // Registering under MediaStore.AUTHORITY routes the app's resolver calls for MediaStore
        // URIs here.
        return Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    public Uri add(File file) {
        files.add(file);
        // The id is the list size after adding, so the first file gets id 1 and the second id 2.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, files.size());
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DISPLAY_NAME});
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            // Only the first selection argument is matched and the selection text is ignored; null
            // or empty arguments return every file.
            String wanted = selectionArgs == null || selectionArgs.length == 0 ? null : selectionArgs[0];
            if (wanted == null || wanted.equals(file.getPath()) || wanted.equals(file.getName())) {
                cursor.addRow(new Object[]{String.valueOf(i + 1), file.getPath(), file.getName()});
            }
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Turns the URI's id back into a list index; an id of 0 gives -1 and is rejected below.
        int index = (int) ContentUris.parseId(uri) - 1;
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (index < 0 || index >= files.size() || name == null) {
            return 0;
        }
        // The file keeps its folder and takes only the new name.
        File renamed = new File(files.get(index).getParentFile(), name);
        if (!files.get(index).renameTo(renamed)) {
            return 0;
        }
        // The list keeps the new File so later queries report the renamed path and name.
        files.set(index, renamed);
        return 1;
    }

    /** MediaStore.createWriteRequest: the user's consent screen. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // The PendingIntent is returned under "result" and carries the called method's name as an
        // extra.
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                new Intent(CONSENT).putExtra("method", method), PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }
}
