/*
 * Refreshes the settings page after a unit choice. The title is rebuilt from getRangeText for the
 * stored rangeIndex, so its text follows the new unit, and the summary shows the chosen unit text;
 * the returned index is not used.
 */
package app.tempset;

import com.common.baselibrary.util.TemperatureRangeDialog;
import com.dalvitro.settingmodule.tempset.TempSetActivity;

/**
 * 切换温度单位确定后的回调
 **/
public final class TempUnitSelectCallback implements TemperatureRangeDialog.RangDialogCallBack {

    public final TempSetClickListener owner;

    public TempUnitSelectCallback(final TempSetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelect(final String text, final int index) {
        // index没用
        final TempSetActivity activity = owner.activity;

        activity.binding.titleView.setText(activity.getRangeText(activity.rangeIndex));
        owner.activity.binding.summaryView.setText(text);
    }
}
