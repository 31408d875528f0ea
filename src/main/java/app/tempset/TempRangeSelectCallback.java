/*
 * Applies a measuring-range choice. The chosen text goes into the title view, and the index goes
 * into the activity's rangeIndex and into kv under TEMP_SELECT_RANGE_index, where the next range
 * dialog picks it up.
 */
package app.tempset;

import com.common.baselibrary.util.TemperatureRangeDialog;
import com.dalvitro.settingmodule.tempset.TempSetActivity;

/**
 * 切换测温范围确定后的回调
 * */
public final class TempRangeSelectCallback implements TemperatureRangeDialog.RangDialogCallBack {

    public final TempSetClickListener owner;

    public TempRangeSelectCallback(final TempSetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(final String text, final int index) {
        owner.activity.binding.titleView.setText(text);

        final TempSetActivity activity = owner.activity;
        activity.rangeIndex = index;
        activity.kv.encode("TEMP_SELECT_RANGE_index", index);
    }
}
