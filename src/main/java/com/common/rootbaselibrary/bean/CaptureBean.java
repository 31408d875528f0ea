/*
 * Groups a scaled Bitmap with two byte arrays, an image source and a temperature source, in one
 * mutable holder. The constructor and setters store the given references without copying or
 * checking them, so null is accepted and a caller that later modifies an array changes what the
 * getters return.
 */
package com.common.rootbaselibrary.bean;

import android.graphics.Bitmap;

public class CaptureBean {

    private Bitmap mScaledBitmap;
    private byte[] imageSrc;
    private byte[] temperatureSrc;

    public CaptureBean(Bitmap mScaledBitmap, byte[] imageSrc, byte[] temperatureSrc
    ) {
        this.mScaledBitmap = mScaledBitmap;
        this.imageSrc = imageSrc;
        this.temperatureSrc = temperatureSrc;

    }

    public byte[] getImageSrc() {
        return imageSrc;
    }

    public byte[] getTemperatureSrc() {

        return temperatureSrc;
    }

    public Bitmap getmScaledBitmap() {
        return mScaledBitmap;
    }

    public void setImageSrc(byte[] imageSrc) {
        this.imageSrc = imageSrc;
    }

    public void setTemperatureSrc(byte[] temperatureSrc) {
        this.temperatureSrc = temperatureSrc;
    }

    public void setmScaledBitmap(Bitmap mScaledBitmap) {
        this.mScaledBitmap = mScaledBitmap;
    }
}
