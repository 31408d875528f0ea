package app.home.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.a0_2;
import com.common.baselibrary.http.responsedata.BannersData;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import checks.ArgumentChecks;
import options.ImageRequestOptions;

/**
 * Each banner item shows either its ossUrl or its bundled imageId. Both branches send the image to
 * the holder's imageView with the same transform and value 30, so both sources look alike.
 */
public final class HomeBannerAdapter extends BannerImageAdapter<BannersData.ImageData> {
    @Override
    public final void onBindView(BannerImageHolder holder, BannersData.ImageData data, int position, int size) {
        // Without a remote URL the bundled image resource is shown instead
        if (TextUtils.isEmpty(data.ossUrl)) {
            View itemView = holder.itemView;
            Context context = itemView.getContext();
            // The view must have a context before a load starts; otherwise the check fails with
            // this message.
            ArgumentChecks.checkNotNull(context,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestManager requestManager = Glide.get(context).e.g(itemView);
            Integer imageId = data.imageId;
            RequestBuilder drawableBuilder = requestManager.as(Drawable.class);
            RequestBuilder resourceBuilder = (RequestBuilder) drawableBuilder.A(drawableBuilder.I(imageId))
                    .i(Integer.MIN_VALUE, Integer.MIN_VALUE);
            a0_2 corners = new a0_2(30);
            resourceBuilder.a((ImageRequestOptions) new ImageRequestOptions().transform(corners, true)).into(holder.imageView);
        } else {
            View itemView = holder.itemView;
            Context context = itemView.getContext();
            ArgumentChecks.checkNotNull(context,
                    "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
            RequestBuilder urlBuilder = Glide.get(context).e.g(itemView).load(data.ossUrl);
            a0_2 corners = new a0_2(30);
            urlBuilder.a((ImageRequestOptions) new ImageRequestOptions().transform(corners, true)).into(holder.imageView);
        }
    }

    /**
     * The list goes unchanged to the base adapter.
     */
    public HomeBannerAdapter(List list) {
        super((List) list);
    }
}
