/*
 * Opens a range edit dialog for the low alarm threshold, titled with the current temperature unit
 * and prefilled with the activity's lowTempText. The confirmed value goes to LowAlarmEditCallback,
 * which reaches the activity through this listener's activity field.
 */
package app.tempset;

import android.view.View;

import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.settingmodule.tempset.TempAlarmActivity;

/**
 * 低温报警文本框点击监听辅助类
 * */
public final class LowAlarmClickListener extends BaseActivity.NoDoubleClickListener {
    public final TempAlarmActivity activity;

    public LowAlarmClickListener(final TempAlarmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(final View v) {
        final String title = activity.getResources().getString(com.gartelor.reslibrary.R.string.alarm_low_threshold) + "(" + BaseTempUtil.getCurrentTempUnitStr() + ")";

        // The bounds -20 and 600 are passed as strings whatever the current unit is.
        final String startValue = "-20";

        final String endValue = "600";

        final String interval = "0.0";

        final DialogUtil.OnEditDialogClickListener callback = new LowAlarmEditCallback(LowAlarmClickListener.this);
        DialogUtil.showRangeEditDialog(activity, title, activity.lowTempText, startValue, endValue, interval, true, callback);
    }
}
