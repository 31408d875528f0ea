/*
 * Dispatches clicks on the temperature settings page by view id. The unit and range rows open a
 * TemperatureRangeDialog whose callback, TempUnitSelectCallback or TempRangeSelectCallback,
 * reaches the activity through this listener's activity field. The alarm and correction rows
 * navigate by ARouter path, and the anti-burn row changes the stored ANTI_BURN_PROT flag. Clicks
 * on other ids do nothing.
 */
package app.tempset;

import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.baselibrary.util.TemperatureRangeDialog;
import com.dalvitro.settingmodule.tempset.TempSetActivity;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 配置页点击监听辅助类
 * */
public final class TempSetClickListener extends BaseActivity.NoDoubleClickListener {

    public final TempSetActivity activity;

    public TempSetClickListener(final TempSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(final View v) {
        if (v.getId() == com.dalvitro.settingmodule.R.id.cl_unit) {
            LogUtils.d("当前温度单位： +++ ： " + TempSetActivity.getUnitText(activity));

            // The unit dialog gets the current unit text, -1 and 1, while the range dialog below
            // gets empty text, the current rangeIndex and 0.
            final TemperatureRangeDialog temperatureRangeDialog = new TemperatureRangeDialog(activity, TempSetActivity.getUnitText(activity), -1, 1);

            temperatureRangeDialog.setRangDialogCallBack(new TempUnitSelectCallback(this));
            temperatureRangeDialog.show();
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.cl_alarm) {
            ARouter.getInstance();
            ARouter.getInstance().build("/setting/TempAlarmActivity").navigation();
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.cl_correct) {
            ARouter.getInstance();
            ARouter.getInstance().build("/setting/TempCorrectActivity").navigation();
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.cl_range) {
            final TemperatureRangeDialog temperatureRangeDialog = new TemperatureRangeDialog(activity, "", activity.rangeIndex, 0);
            temperatureRangeDialog.setRangDialogCallBack(new TempRangeSelectCallback(this));
            temperatureRangeDialog.show();
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.sw_AntiBurnProt) {
            //防烧灼保护
            final boolean isChecked = activity.kv.decodeBool("ANTI_BURN_PROT", true);

            AppUtil.logI(TempSetActivity.getLogTag(activity), "isChecked = " + isChecked);

            // When the flag is on, turning it off waits for AntiBurnDialogCallback, which writes
            // false on confirm or resets the switch on cancel.
            if (isChecked) {
                // 关闭防烧灼功能需要弹出二次确认窗口
                DialogUtil.showAvoidDialog(activity.mActivity, activity.getString(com.gartelor.reslibrary.R.string.burn_close_hint), new AntiBurnDialogCallback(TempSetClickListener.this, isChecked));

            } else {
                // 开启的话直接打开即可
                activity.kv.encode("ANTI_BURN_PROT", true);
            }
        }
    }
}
