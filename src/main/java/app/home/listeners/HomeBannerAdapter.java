/*
 * Binds each banner item to a Glide image load with 30-pixel rounded corners. It loads the item's
 * remote URL when present and otherwise its bundled image resource id.
 */
package app.home.listeners;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.common.baselibrary.http.responsedata.BannersData;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public final class HomeBannerAdapter extends BannerImageAdapter<BannersData.ImageData> {
    @Override
    public final void onBindView(BannerImageHolder holder, BannersData.ImageData data, int position, int size) {
        // Without a remote URL the bundled image resource is shown instead
        if (TextUtils.isEmpty(data.ossUrl)) {
            View itemView = holder.itemView;
            Integer imageId = data.imageId;
            RoundedCorners corners = new RoundedCorners(30);
            // Requesting SIZE_ORIGINAL in both dimensions makes Glide decode the resource at its
            // own size rather than the target view's size before the corners are rounded. The URL
            // branch keeps Glide's default view-based sizing.
            Glide.with(itemView).load(imageId).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .apply(new RequestOptions().transform(corners)).into(holder.imageView);
        } else {
            View itemView = holder.itemView;
            RoundedCorners corners = new RoundedCorners(30);
            Glide.with(itemView).load(data.ossUrl).apply(new RequestOptions().transform(corners)).into(holder.imageView);
        }
    }

    /**
     * The given list is handed straight to the banner base adapter as its item data.
     */
    public HomeBannerAdapter(List list) {
        super((List) list);
    }
}
