/*
 * Glide wrappers that load a URL into an ImageView: one bypasses every cache, the other crops the
 * image to a circle and shows a default head icon while loading.
 */
package com.common.baselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gartelor.reslibrary.R;

public class GlideUtils {

    /**
     * 默认加载方法
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadImage(Context context, String url, ImageView iv) {
        // Skipping both memory and disk cache makes each call fetch the URL again, so changed
        // content at the same URL shows up.
        Glide.with(context)
                .load(url)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);

    }

    public static void setCircleImage(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the decoded bitmap to a circle.
        RequestOptions option = RequestOptions.circleCropTransform();
        Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.icon_user_head_def)
                .apply(option)
                .into(imageView);
    }
}
