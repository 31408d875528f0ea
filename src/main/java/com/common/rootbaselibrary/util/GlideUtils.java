package com.common.rootbaselibrary.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.load.engine.o_2;
import com.bumptech.glide.n_2;
import com.gartelor.reslibrary.R;

public class GlideUtils {

    /**
     * 加载普通图片
     */

    public static void loadImage(Context context,String url,ImageView imageView){
        b_2.d(context).load(url).r(true).e(o_2.b).E(imageView);
    }



    /**
     * 加载圆形图片，默认图为 icon_user_head_def
     */

    public static void setCircleImage(Context context, String url, ImageView imageView) {
        // Requests the url as a Bitmap, with R.mipmap.icon_user_head_def passed in the chain,
        // before it goes into imageView.
        b_2.d(context)
                .a(Bitmap.class)
                .a(n_2.k)
                .I(url)
                .f(R.mipmap.icon_user_head_def)
                .a(o1.b_2.y())
                .E(imageView);
    }
}
