/*
 * Keeps BasePreviewActivity in step with its pager: selecting a page other than the last one
 * updates the item info from the adapter's list, then records the position. Tempera albums also
 * move focus to the temp-delete button.
 */
package com.elbenex.album.internal.ui;

import android.util.Log;

import androidx.viewpager2.widget.ViewPager2;

import com.elbenex.album.global.AlbumType;
import com.elbenex.album.internal.entity.Item;

public final class PreviewPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final BasePreviewActivity activity;

    public PreviewPageChangeListener(BasePreviewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Log.i("", "onPageSelected pos=" + position);
        int currentIndex = activity.mPreviousPos;
        // -1 means no page is recorded yet, so that first selection only records its position.
        if (currentIndex != -1 && currentIndex != position) {
            activity.updateItemInfo((Item) activity.adapter.items.get(position));
        }
        activity.mPreviousPos = position;
        if (AlbumType.TEMPERA == activity.settings.albumType) {
            activity.mImgTempDelete.requestFocus();
        }
    }
}
