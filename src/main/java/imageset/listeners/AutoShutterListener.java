/*
 * Switch listener for the auto-shutter setting. Each toggle is logged, persisted through the
 * activity's mmkv store under AUTO_SHUTTER_STATE, and then broadcast on the AUTO_SHUTTER event bus
 * channel, so observers react without reading storage.
 */
package imageset.listeners;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.LogUtils;
import com.dalvitro.settingmodule.imageset.ImageSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class AutoShutterListener implements SuperTextView.OnSwitchCheckedChangeListener {
    public final ImageSetActivity activity;
    public AutoShutterListener(ImageSetActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImageSetActivity this_ = this.activity;
        LogUtils.d("AUTO SHUTTER = ".concat(String.valueOf(isChecked)));
        this_.mmkv.encode("AUTO_SHUTTER_STATE", isChecked);
        LiveEventBus.get("AUTO_SHUTTER").post(isChecked);
    }
}
