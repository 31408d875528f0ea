package com.elbenex.album.constant;

/**
 * The media types a launcher offers, as the album's type mask (1 image, 2 video, 4 PDF, 8 GIF).
 */
public enum MimeType {
    /** Images, videos and PDFs: the mask of the "all" tab. */
    ALL(7);

    private final int value;

    MimeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
