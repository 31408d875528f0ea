package com.elbenex.album;

import java.util.Locale;

/**
 * The MIME types the album queries by name. The static checks take a MIME type ("image/jpeg"); isPdf
 * also takes a file path ("/sdcard/DCIM/report.pdf").
 */
public enum MimeType {
    GIF("image/gif"),
    PDF("application/pdf");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }

    public static boolean isImage(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    public static boolean isGif(String mimeType) {
        return GIF.toString().equals(mimeType);
    }

    public static boolean isPdf(String mimeTypeOrPath) {
        return mimeTypeOrPath != null && (PDF.toString().equals(mimeTypeOrPath)
                || mimeTypeOrPath.toLowerCase(Locale.US).endsWith(".pdf"));
    }
}
