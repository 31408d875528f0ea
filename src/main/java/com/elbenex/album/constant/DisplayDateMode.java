package com.elbenex.album.constant;

/**
 * Whether the media grid shows date header rows: never, or only while all media types are shown.
 */
public enum DisplayDateMode {
    DISPLAY_NONE,
    DISPLAY_DATE_ONLY_ALL_SELECTOR
}
