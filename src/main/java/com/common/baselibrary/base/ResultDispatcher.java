/*
 * Adapts two listener interfaces to calls on a stored host, forwarding the stored payload and
 * index along with the callback's own arguments. The constructor used decides which callback may
 * fire, because each handler casts host and payload to the types that constructor stored.
 */
package com.common.baselibrary.base;

import android.widget.LinearLayout;

import com.common.baselibrary.update.UpdateHelper;
import com.common.baselibrary.update.UpdateType;
import com.common.rootbaselibrary.widget.CheckableImageView;
import com.dalvitro.previewmodule.UsbIRFragment;
import com.dalvitro.updatelibrary.model.DownloadInfo;

public final class ResultDispatcher implements UpdateHelper.UpdateResultCallBack, CheckableImageView.OnCheckedChangeListener {
    public final Object host;
    public final Object payload;
    public final int index;

    public ResultDispatcher(BaseActivity activity, UpdateType updateType, int index) {
        this.host = activity;
        this.payload = updateType;
        this.index = index;
    }

    public ResultDispatcher(UsbIRFragment usbIRFragment, int index, LinearLayout linearLayout) {
        this.host = usbIRFragment;
        this.index = index;
        this.payload = linearLayout;
    }


    /**
     * Only for instances from the activity constructor; on any other instance the casts to
     * BaseActivity and UpdateType throw ClassCastException.
     */
    @Override
    public void checkVersionResult(UpdateType type, boolean hasUpdate, DownloadInfo info) {
        ((BaseActivity) this.host).handleUpdateResult((UpdateType) this.payload, this.index, type, hasUpdate, info);
    }


    @Override
    public void onCheckedChanged(CheckableImageView view, boolean isChecked) {
        // Here host and payload must be the fragment and layout stored by the second constructor.
        UsbIRFragment.onBottomNavCheckedChanged((UsbIRFragment) host, index, (LinearLayout) payload, view, isChecked);
    }
}
