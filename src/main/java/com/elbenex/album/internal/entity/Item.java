/*
 * Represents one media row or date header, built from a cursor or restored from a Parcel. The
 * constructor derives the content URI from the MIME type and id. viewTypeOf lets the grid tell
 * header rows from media rows without building an Item. equals and hashCode compare the same five
 * fields, so items can serve as keys in sets and maps.
 */
package com.elbenex.album.internal.entity;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.elbenex.album.MimeType;

import java.util.Objects;

/**
 * One row of the media grid (storage.MediaStoreColumns.MEDIA_PROJECTION), or a date header row whose
 * MIME type is "DATE".
 */
public final class Item implements Parcelable {
    public final long id;
    public final String mimeType;
    public final Uri uri;
    public final long duration;
    public final String path;
    public final String name;

    public Item(long id, String mimeType, long duration, String path, String name) {
        this.id = id;
        this.mimeType = mimeType;
        this.duration = duration;
        this.path = path;
        this.name = name;
        Uri contentUri;
        if (MimeType.isImage(mimeType)) {
            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (MimeType.isVideo(mimeType)) {
            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            contentUri = MediaStore.Files.getContentUri("external");
        }
        this.uri = ContentUris.withAppendedId(contentUri, id);
    }

    public static Item valueOf(Cursor cursor) {
        // Each column must be present in the cursor's projection, since getColumnIndex returns -1
        // for a missing one.
        return new Item(cursor.getLong(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("mime_type")),
                cursor.getLong(cursor.getColumnIndex("duration")),
                cursor.getString(cursor.getColumnIndex("_data")),
                cursor.getString(cursor.getColumnIndex("_display_name")));
    }

    /** 4 for a date header row, 2 for a media row. */
    public static int viewTypeOf(Cursor cursor) {
        return "DATE".equals(cursor.getString(cursor.getColumnIndex("mime_type"))) ? 4 : 2;
    }

    public Uri getContentUri() {
        return uri;
    }

    /** The file path (the row's _data). */
    public String getPath() {
        return path;
    }

    Item(Parcel source) {
        id = source.readLong();
        mimeType = source.readString();
        // The uri is read back as written instead of being rebuilt from the MIME type; the read
        // order must match writeToParcel.
        uri = source.readParcelable(Uri.class.getClassLoader());
        duration = source.readLong();
        path = source.readString();
        name = source.readString();
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument fails instanceof and returns false. name is left out here and from
        // hashCode, so two rows differing only in display name are equal.
        if (!(obj instanceof Item)) {
            return false;
        }
        Item other = (Item) obj;
        return id == other.id && duration == other.duration && Objects.equals(mimeType, other.mimeType)
                && Objects.equals(uri, other.uri) && Objects.equals(path, other.path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, mimeType, uri, duration, path);
    }

    @Override
    public String toString() {
        return "Item{id=" + id + ", mimeType=" + mimeType + ", uri=" + uri + ", name=" + name + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(mimeType);
        dest.writeParcelable(uri, 0);
        dest.writeLong(duration);
        dest.writeString(path);
        dest.writeString(name);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
