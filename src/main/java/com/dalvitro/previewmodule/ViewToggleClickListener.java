/*
 * Click handler for the edit activity: llVideoOnModel shows or hides the rlValriRelPick panel, a
 * click on the panel itself hides it, and other views are ignored.
 */
package com.dalvitro.previewmodule;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;

public final class ViewToggleClickListener extends BaseActivity.NoDoubleClickListener {
    public final IJpegEditActivity activity;
    
    public ViewToggleClickListener(IJpegEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(View v) {
        // With no R import, R resolves to this package's own R class rather than the reslibrary
        // one.
        if (v.getId() == R.id.llVideoOnModel) {
            if (activity.binding.rlValriRelPick.getVisibility() == View.GONE) {
                activity.binding.rlValriRelPick.setVisibility(View.VISIBLE);
            } else {
                activity.binding.rlValriRelPick.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.rlValriRelPick) {
            activity.binding.rlValriRelPick.setVisibility(View.GONE);
        }
    }
}
