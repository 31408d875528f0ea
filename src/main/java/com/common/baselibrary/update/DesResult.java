/*
 * Carries one description entry of an int type, a picture URL and a target URL, and lets it pass
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must keep
 * the same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.common.baselibrary.update;

import android.os.Parcel;
import android.os.Parcelable;

//"picUrl": "string",
//        "targetUrl": "string",
//        "type": 0

public class DesResult implements Parcelable {
    private int type;
    private String picUrl;
    private String targetUrl;

    public DesResult() {

    }

    /**
     * Reads in the exact order writeToParcel writes: the int first, then picUrl, then targetUrl.
     * Reordering either side shifts every field that follows.
     */
    public DesResult(Parcel in) {
        type = in.readInt();
        picUrl = in.readString();
        targetUrl = in.readString();
    }

    public static final Creator<DesResult> CREATOR = new Creator<DesResult>() {
        @Override
        public DesResult createFromParcel(Parcel in) {
            return new DesResult(in);
        }

        @Override
        public DesResult[] newArray(int size) {
            return new DesResult[size];
        }
    };

    public String getPicUrl() {
        return picUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public int getType() {
        return type;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(picUrl);
        dest.writeString(targetUrl);
    }
}
