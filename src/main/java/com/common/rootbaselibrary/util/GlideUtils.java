package com.common.rootbaselibrary.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gartelor.reslibrary.R;

public class GlideUtils {

    /**
     * 加载普通图片
     */

    public static void loadImage(Context context,String url,ImageView imageView){
        Glide.with(context).load(url).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }



    /**
     * 加载圆形图片，默认图为 icon_user_head_def
     */

    public static void setCircleImage(Context context, String url, ImageView imageView) {
        // Requests the url as a Bitmap, circle-cropped, with R.mipmap.icon_user_head_def shown
        // until it loads.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .placeholder(R.mipmap.icon_user_head_def)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
