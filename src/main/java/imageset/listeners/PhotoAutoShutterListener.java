/*
 * Persists the photo auto-shutter switch under PHOTO_AUTO_SHUTTER_STATE and posts it on the same
 * AUTO_SHUTTER channel that AutoShutterListener uses. Subscribers to that channel receive both
 * switches' values with no way to tell them apart.
 */
package imageset.listeners;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.dalvitro.settingmodule.imageset.ImageSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class PhotoAutoShutterListener implements SuperTextView.OnSwitchCheckedChangeListener {
    public final ImageSetActivity activity;
    public PhotoAutoShutterListener(ImageSetActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImageSetActivity this_ = this.activity;
        this_.mmkv.encode("PHOTO_AUTO_SHUTTER_STATE", isChecked);
        LiveEventBus.get("AUTO_SHUTTER").post(isChecked);
    }
}
