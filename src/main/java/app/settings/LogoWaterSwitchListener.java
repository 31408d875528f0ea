/*
 * On each toggle, writes the watermark switch state to the activity's MMKV store under
 * LOGO_WATER_ENABLE and posts the same boolean on the LOGO_WATER_SETTING LiveEventBus channel.
 */
package app.settings;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.dalvitro.settingmodule.universal.UniversalActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 水印 Switch 选中/未选中的监听事件
 */
public final class LogoWaterSwitchListener implements SuperTextView.OnSwitchCheckedChangeListener {
    public final UniversalActivity activity;

    public LogoWaterSwitchListener(UniversalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.mmkv.encode("LOGO_WATER_ENABLE", isChecked);
        LiveEventBus.get("LOGO_WATER_SETTING").post(isChecked);
    }
}
