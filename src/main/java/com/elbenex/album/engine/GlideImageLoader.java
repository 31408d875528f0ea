/*
 * Loads album thumbnails, full-size images and GIFs into ImageViews through Glide, and each call
 * builds its own request from a fresh RequestOptions with normal priority. The only state is
 * taskMode, fixed at construction. Every thumbnail request shows it as the placeholder while
 * loading, while full-size image and animated GIF requests show none. The calls share nothing else
 * and can be made in any order.
 */
package com.elbenex.album.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;

/**
 * The album's image engine on Glide. taskMode is the placeholder resource of the requests and is
 * also returned by getTaskMode.
 */
public final class GlideImageLoader implements ImageEngine {
    public final int taskMode;

    public GlideImageLoader(int i) {
        // Variant 3 holds the white color resource, every other variant no placeholder (0)
        switch (i) {
            case 3:
                this.taskMode = com.elbenex.album.R.color.white;
                return;
            default:
                this.taskMode = 0;
                return;
        }
    }

    /**
     * The int is stored unchanged as the placeholder resource, without the variant mapping of the
     * one-argument constructor.
     */
    public GlideImageLoader(int i, boolean z) {
        this.taskMode = i;
    }

    @Override // com.elbenex.album.engine.ImageEngine
    public void loadThumbnail(Context context, ImageView imageView, Object obj, int i) {
        // A null model starts no request and leaves the view as it was. Otherwise the model is
        // decoded as a Drawable, and a video source yields its frame at time 0. The result is then
        // center-cropped to fill the view and given corners rounded by i pixels, with the memory
        // cache left on.
        if (obj == null) {
            return;
        }
        ((RequestBuilder) ((RequestBuilder) Glide.with(context).as(Drawable.class).load(obj).apply(((RequestOptions) new RequestOptions().priority(Priority.NORMAL)).placeholder(this.taskMode).set(VideoDecoder.TARGET_FRAME, 0L)).centerCrop().skipMemoryCache(false)).transform(new CenterCrop(), new RoundedCorners(i))).into(imageView);
    }

    @Override // com.elbenex.album.engine.ImageEngine
    public void loadImage(Context context, int i, int i2, ImageView imageView, String str) {
        // Requests the path at exactly i by i2 pixels, scaled to fit inside without cropping. The
        // cache signature is the file's last-modified time, so an edited file is fetched again
        // instead of served from the cache. A string that is not an existing file gets time 0, so
        // all such strings share one signature.
        RequestBuilder<Drawable> load = Glide.with(context).load(str);
        RequestOptions requestOptions = (RequestOptions) ((RequestOptions) new RequestOptions().override(i, i2)).priority(Priority.NORMAL);
        requestOptions.getClass();
        ((RequestBuilder) load.apply(requestOptions.fitCenter()).signature(new ObjectKey(new File(str).lastModified()))).into(imageView);
    }

    @Override // com.elbenex.album.engine.ImageEngine
    public void loadThumbnailByFilePath(Context context, ImageView imageView, String str, int i) {
        // A null or empty path starts no request. Otherwise the request matches loadThumbnail,
        // plus the last-modified signature used by loadImage, so a changed file is not served
        // stale from the cache.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).load(str).apply(((RequestOptions) ((RequestOptions) new RequestOptions().priority(Priority.NORMAL)).placeholder(this.taskMode)).set(VideoDecoder.TARGET_FRAME, 0L)).centerCrop().placeholder(this.taskMode)).skipMemoryCache(false)).signature(new ObjectKey(new File(str).lastModified()))).transform(new CenterCrop(), new RoundedCorners(i))).into(imageView);
    }

    @Override // com.elbenex.album.engine.ImageEngine
    public void loadGifImage(Context context, int i, int i2, ImageView imageView, Uri uri) {
        // asGif decodes the whole animation so it plays in the view, fitted inside i by i2 pixels.
        RequestBuilder<GifDrawable> load = Glide.with(context).asGif().load(uri);
        RequestOptions requestOptions = (RequestOptions) new RequestOptions().override(i, i2);
        requestOptions.getClass();
        RequestOptions requestOptions2 = (RequestOptions) requestOptions.priority(Priority.NORMAL);
        requestOptions2.getClass();
        load.apply(requestOptions2.fitCenter()).into(imageView);
    }

    @Override // com.elbenex.album.engine.ImageEngine
    public void loadGifThumbnail(Context context, ImageView imageView, Uri uri) {
        // asBitmap decodes a single still image, the GIF's first frame, center-cropped with the
        // placeholder shown while loading.
        RequestBuilder<Bitmap> load = Glide.with(context).asBitmap().load(uri);
        RequestOptions requestOptions = (RequestOptions) ((RequestOptions) new RequestOptions().priority(Priority.NORMAL)).placeholder(this.taskMode);
        requestOptions.getClass();
        load.apply(requestOptions.centerCrop()).into(imageView);
    }

    public void afterTask() {
    }

    public int getTaskMode() {
        return this.taskMode;
    }
}
