/*
 * Click handler for a UsbLoadingFragment: a click on the view with id ivAlbum opens the album
 * through AlbumUtil for that fragment, and clicks on any other view are ignored. Clicks arrive
 * through the base listener's onNoDoubleClick.
 */
package usb.listeners;

import android.view.View;

import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.util.AlbumUtil;
import com.dalvitro.p2plus.usbstate.UsbLoadingFragment;
import com.tm.p2s.R;

public final class UsbLoadingAlbumListener extends BaseFragment.NoDoubleClickListener {

    public final UsbLoadingFragment fragment;

    public UsbLoadingAlbumListener(UsbLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNoDoubleClick(View v) {
        switch (v.getId()) {
            case R.id.ivAlbum:
                AlbumUtil.startAlbumFromFragment(fragment);
                break;
            default:
                break;
        }
    }
}
