/*
 * Closes the given OtherDevicesActivity when a view is clicked, using the onNoDoubleClick callback
 * of the BaseActivity listener base class instead of a plain onClick.
 */
package listeners;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.dalvitro.settingmodule.device.OtherDevicesActivity;

public final class CloseClickListener extends BaseActivity.NoDoubleClickListener {
    public final OtherDevicesActivity activity;

    public CloseClickListener(OtherDevicesActivity otherDevicesActivity) {
        this.activity = otherDevicesActivity;
    }

    @Override
    public final void onNoDoubleClick(View view) {
        this.activity.finish();
    }
}
