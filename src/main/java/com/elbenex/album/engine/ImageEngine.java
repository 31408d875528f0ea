package com.elbenex.album.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads album images into views.
 */
public interface ImageEngine {
    /** A rounded, centre-cropped thumbnail of an image or of a video's first frame. */
    void loadThumbnail(Context context, ImageView imageView, Object model, int radius);

    /** The image at a file path, scaled to fit the given size. */
    void loadImage(Context context, int width, int height, ImageView imageView, String path);

    /** Like loadThumbnail, for a file path. */
    void loadThumbnailByFilePath(Context context, ImageView imageView, String path, int radius);

    /** An animated GIF, scaled to fit the given size. */
    void loadGifImage(Context context, int width, int height, ImageView imageView, Uri uri);

    /** The first frame of a GIF, centre-cropped. */
    void loadGifThumbnail(Context context, ImageView imageView, Uri uri);
}
