/*
 * Adds a JpegExtendInfo to the EXIF data of ExifBean and gives a readable multi-line dump of make,
 * model, date, location and that extension.
 */
package com.common.rootbaselibrary.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.dalvitro.ijpeglibrary.util.ExifBean;

public class CustomExifBean extends ExifBean {

    private JpegExtendInfo extend;

    public JpegExtendInfo getExtend() {
        return extend;
    }

    public void setExtend(JpegExtendInfo extend) {
        this.extend = extend;
    }


    @Override
    public String toString() {
        // Latitude and longitude print as empty text when getLocation() returns null; extend is
        // written as JSON through GsonUtils.
        return "TAG_MAKE=" + getTAG_MAKE() +
                "\nTAG_MODEL=" + getTAG_MODEL() +
                "\nTAG_DATETIME=" + getTAG_DATETIME() +
                "\ngetLatitude=" + (getLocation() != null ? getLocation().getLatitude() : "") +
                "\ngetLongitude=" + (getLocation() != null ? getLocation().getLongitude() : "") +
                "\n extend = " + GsonUtils.toJson(extend);
    }
}
