/*
 * Holds one album row read from a cursor and passes it between components as a Parcelable. valueOf
 * maps cursor columns to the fields, and the parcel constructor and writeToParcel copy them in one
 * fixed order. isAll decides the shown name, and in the media loader it decides whether a bucket
 * filter is added.
 */
package com.elbenex.album.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.elbenex.album.R;

/**
 * One row of the album list (storage.MediaStoreColumns.ALBUM_PROJECTION): a bucket, or the "all"
 * row whose id is ALBUM_ID_ALL.
 */
public final class Album implements Parcelable {
    /**
     * The "all" row is recognised by comparing id, not bucketId, with this value, "-1".
     */
    public static final String ALBUM_ID_ALL = String.valueOf(-1);

    public final String id;
    /** The bucket id the media query filters on; the "all" row holds ALBUM_ID_ALL or "id,id,...". */
    public final String bucketId;
    public final Uri coverUri;
    public final String displayName;
    public final long count;

    public Album(String id, String bucketId, Uri coverUri, String displayName, long count) {
        this.id = id;
        this.bucketId = bucketId;
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    public static Album valueOf(Cursor cursor) {
        // A null uri column is parsed as an empty string, so coverUri is a Uri object rather than
        // null.
        String uri = cursor.getString(cursor.getColumnIndex("uri"));
        return new Album(
                cursor.getString(cursor.getColumnIndex("_id")),
                cursor.getString(cursor.getColumnIndex("bucket_id")),
                Uri.parse(uri == null ? "" : uri),
                cursor.getString(cursor.getColumnIndex("bucket_display_name")),
                cursor.getLong(cursor.getColumnIndex("count")));
    }

    /** The bucket id the media loader filters on. */
    public String getBucketId() {
        return bucketId;
    }

    public long getCount() {
        return count;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public boolean isEmpty() {
        return count == 0;
    }

    /**
     * Only the "all" row uses the localized string resource; every other row shows its bucket name
     * as stored.
     */
    public String getDisplayName(Context context) {
        return isAll() ? context.getString(R.string.album_name_all) : displayName;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    Album(Parcel source) {
        id = source.readString();
        bucketId = source.readString();
        coverUri = source.readParcelable(Uri.class.getClassLoader());
        displayName = source.readString();
        count = source.readLong();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(bucketId);
        dest.writeParcelable(coverUri, 0);
        dest.writeString(displayName);
        dest.writeLong(count);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
