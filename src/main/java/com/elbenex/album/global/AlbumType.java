package com.elbenex.album.global;

/**
 * The album screen a launch opens; each device family has its own.
 */
public enum AlbumType {
    STANDARD, TEMPERA, THERMAL_P, TS_P
}
