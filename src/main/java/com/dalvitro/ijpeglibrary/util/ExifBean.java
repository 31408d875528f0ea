/*
 * Carries EXIF values between callers as plain strings and an Android Location, with a getter and
 * setter per field that store and return exactly what is given, null included.
 */
package com.dalvitro.ijpeglibrary.util;

import android.location.Location;

/**
 * The EXIF values the app reads from and writes into a photo: maker, model, date, orientation and
 * place.
 */
public class ExifBean {
    private String TAG_MAKE;
    private String TAG_MODEL;
    private String TAG_DATETIME;
    private String TAG_ORIENTATION;
    /**
     * The setter keeps the caller's Location reference rather than a copy, so later changes to it
     * show through the getter.
     */
    private Location location;

    public String getTAG_MAKE() { return TAG_MAKE; }
    public void setTAG_MAKE(String TAG_MAKE) { this.TAG_MAKE = TAG_MAKE; }
    public String getTAG_MODEL() { return TAG_MODEL; }
    public void setTAG_MODEL(String TAG_MODEL) { this.TAG_MODEL = TAG_MODEL; }
    public String getTAG_DATETIME() { return TAG_DATETIME; }
    public void setTAG_DATETIME(String TAG_DATETIME) { this.TAG_DATETIME = TAG_DATETIME; }
    public String getTAG_ORIENTATION() { return TAG_ORIENTATION; }
    public void setTAG_ORIENTATION(String TAG_ORIENTATION) { this.TAG_ORIENTATION = TAG_ORIENTATION; }
    public Location getLocation() { return location; }
    public void setLocation(Location location) { this.location = location; }
}
