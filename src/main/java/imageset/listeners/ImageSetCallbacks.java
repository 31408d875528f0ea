/*
 * Shared callback for settings switches and a range dialog. Switch toggles are persisted in the
 * activity's mmkv store and posted on an event bus channel, while a dialog selection updates the
 * displayed text and is then stored.
 */
package imageset.listeners;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.common.baselibrary.util.TemperatureRangeDialog;
import com.dalvitro.settingmodule.imageset.ImageSetActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;

// Mode 0 handles the logo watermark switch, any other mode the date display switch; also receives the split window amount selection
public final class ImageSetCallbacks implements SuperTextView.OnSwitchCheckedChangeListener, TemperatureRangeDialog.RangDialogCallBack {
    public final int mode;
    public final ImageSetActivity activity;

    public ImageSetCallbacks(ImageSetActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // Any nonzero mode, including negative values, takes the date display branch.
        switch (mode) {
            case 0:
                activity.mmkv.encode("LOGO_WATER_ENABLE", isChecked);
                LiveEventBus.get("LOGO_WATER_SETTING").post(isChecked);
                break;
            default:
                activity.mmkv.encode("date_show_or_not", isChecked);
                LiveEventBus.get("date_show_or_not").post(isChecked);
                break;
        }
    }

    /**
     * Only the selected text is used and position is ignored. The label is updated before the
     * value is stored.
     */
    @Override
    public void onSelect(String value, int position) {
        ((SuperTextView) activity.binding.vwLineSettingUpdate).setRightString(value);
        activity.mmkv.putString("split_window_amount", value);
    }
}
