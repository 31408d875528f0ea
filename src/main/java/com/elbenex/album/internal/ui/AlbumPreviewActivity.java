package com.elbenex.album.internal.ui;

/**
 * The preview the standard and TEMPERA albums open: the same pager as the thermal P preview.
 */
public class AlbumPreviewActivity extends ThermalPAlbumPreviewActivity {
}
