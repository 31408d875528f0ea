/*
 * Shows a popup, attached to an anchor through the XPopup library, for choosing automatic, high or
 * low gain. onCreate binds the three rows, fills their temperature range labels, and ticks the row
 * that matches the status from AppUtil.getGainStatus(). On P2 devices the product PN code decides
 * which rows are visible. A click updates ticks and text colours, posts the chosen
 * TempZoneSwitchState name on the GAIN_STATE LiveEventBus channel and closes the popup. A fixed
 * gain can be refused while automatic switching is active.
 */
package com.common.baselibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.baselibrary.R;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.common.rootbaselibrary.callback.CrossModuleFactory;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.gartelor.iruvc.utils.CommonParams;
import com.gartelor.iruvc.utils.CommonUtils;
import com.gartelor.iruvc.utils.DeviceType;
import com.gartelor.iruvc.utils.PNInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.AttachPopupView;
import com.tencent.mmkv.MMKV;
import com.gartelor.commonlibrary.util.BarHelper;

public class GainSwitchAttachPopup extends AttachPopupView implements View.OnClickListener {
    private int selectIndex = 0;
    private TextView tvHighGain, tvLowGain , tvAuto;
    private ImageView ivAutoSelected, ivHighGainSelected, ivLowGainSelected;
    private RelativeLayout rlAutoSwitch, rlHighGain, rlLowGain;
    private MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Value 0, the initial one, makes initData set the range labels.
     */
    private int type = 0;
    /**
     * Range bounds passed as strings to the label builder: temp1 to temp2 for high gain, temp3 to
     * temp4 for low gain, and temp5 to temp6 for low gain on P1 devices.
     */
    public static final String temp1 = "-20";
    public static final String temp2 = "150";
    public static final String temp3 = "100";
    public static final String temp4 = "600";
    public static final String temp5 = "150";
    public static final String temp6 = "600";
    /**
     * Kept as given because onCreate casts it to Activity for the status bar call; any other kind
     * of context makes that cast throw ClassCastException.
     */
    private Context mContext;

    public GainSwitchAttachPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_gain_switch;
    }

    /**
     * Binds the rows, ticks and labels from dialog_gain_switch and sets this popup as the click
     * handler of each row. It must run before initData and setPro, which use these views.
     */
    private void initView() {
        rlAutoSwitch = (RelativeLayout) findViewById(R.id.rlAutoSwitch);
        rlAutoSwitch.setOnClickListener(this);
        rlHighGain = (RelativeLayout) findViewById(R.id.rlHighGain);
        rlHighGain.setOnClickListener(this);
        rlLowGain = (RelativeLayout) findViewById(R.id.rlLowGain);
        rlLowGain.setOnClickListener(this);
        ivAutoSelected = findViewById(R.id.ivAutoSelected);
        ivHighGainSelected = findViewById(R.id.ivHighGainSelected);
        ivLowGainSelected = findViewById(R.id.ivLowGainSelected);
        tvAuto = findViewById(R.id.tvAuto);
        tvHighGain = (TextView) findViewById(R.id.tvHighGain);
        tvLowGain = (TextView) findViewById(R.id.tvLowGain);

    }

    /**
     * Fills the labels, then highlights the saved choice by comparing the stored status string
     * with the enum names. A status that matches none of the names leaves every row without a tick
     * or white text.
     */
    private void initData() {
        if (type == 0) {
            // On P2 the PN code decides the rows and the labels. Other devices get fixed ranges,
            // and the low range depends on whether the device is a P1.
            if (AppUtil.isP2()){
                setPro();
            }else {
                tvHighGain.setText(AppUtil.getTempRangeInt(temp1,temp2));
                if (AppUtil.isP1Device()){
                    tvLowGain.setText(AppUtil.getTempRangeInt(temp5,temp6));
                }else {
                    tvLowGain.setText(AppUtil.getTempRangeInt(temp3,temp4));
                }
            }

        }
        String gainStatus = AppUtil.getGainStatus();
        LogUtils.d("GainSwitchAttachPopup" + " gainStatus = " + gainStatus);
        if (TempZoneSwitchState.HIGH_GAIN.toString().equals(gainStatus)) {
            tvHighGain.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.white));
            ivHighGainSelected.setVisibility(View.VISIBLE);
        }else if (TempZoneSwitchState.AUTO_SWITCH.toString().equals(gainStatus) ) {
            ivAutoSelected.setVisibility(View.VISIBLE);
            tvAuto.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.white));
        }else if (TempZoneSwitchState.LOW_GAIN.toString().equals(gainStatus)) {
            ivLowGainSelected.setVisibility(View.VISIBLE);
            tvLowGain.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.white));
        }

        LogUtils.d("当前索引传入===：：： " + selectIndex);
    }

    /**
     * Only publishes the choice on the GAIN_STATE channel; applying or storing it is left to that
     * channel's observers.
     */
    private void setSaveTempZone(String tempZoneSwitch) {
        LogUtils.d("tempZoneSwitch = " + tempZoneSwitch);
        LiveEventBus
                .get("GAIN_STATE")
                .post(tempZoneSwitch);
    }

    /**
     * Shows only the rows the product supports: high only, low only, or all three for
     * GAIN_MODE_HIGH_LOW. Any other mode, and an empty PN code, fall back to the high-only layout.
     * For a single-gain layout the tick is set here; with all three rows, initData later ticks the
     * row from the saved status. The labels always use the temp1 to temp4 ranges, without the P1
     * variant.
     */
    private void setPro(){
        String productPNContent = PublicModuleInfoUtils.getInstance().getPnCode();
        LogUtils.d("productPNContent = " + productPNContent.toString());
        if (!StringUtils.isEmpty(productPNContent)) {
            PNInfo pnInfo = CommonUtils.getPNInfo(DeviceType.P2, productPNContent);
            LogUtils.d("productPNContent getGainMode = " + pnInfo.getGainMode());
            if (CommonParams.GainMode.GAIN_MODE_HIGH == pnInfo.getGainMode()) {
                rlHighGain.setVisibility(View.VISIBLE);
                rlAutoSwitch.setVisibility(View.GONE);
                rlLowGain.setVisibility(View.GONE);
                ivHighGainSelected.setVisibility(View.VISIBLE);
            }else if (CommonParams.GainMode.GAIN_MODE_LOW == pnInfo.getGainMode()){
                rlLowGain.setVisibility(View.VISIBLE);
                rlAutoSwitch.setVisibility(View.GONE);
                rlHighGain.setVisibility(View.GONE);
                ivLowGainSelected.setVisibility(View.VISIBLE);
            }else if (CommonParams.GainMode.GAIN_MODE_HIGH_LOW == pnInfo.getGainMode()){
                rlHighGain.setVisibility(View.VISIBLE);
                rlAutoSwitch.setVisibility(View.VISIBLE);
                rlLowGain.setVisibility(View.VISIBLE);
            }else {
                rlHighGain.setVisibility(View.VISIBLE);
                rlAutoSwitch.setVisibility(View.GONE);
                rlLowGain.setVisibility(View.GONE);
                ivHighGainSelected.setVisibility(View.VISIBLE);
            }
        } else {
            rlHighGain.setVisibility(View.VISIBLE);
            rlAutoSwitch.setVisibility(View.GONE);
            rlLowGain.setVisibility(View.GONE);
            ivHighGainSelected.setVisibility(View.VISIBLE);
        }
        tvHighGain.setText(AppUtil.getTempRangeInt(temp1,temp2));
        tvLowGain.setText(AppUtil.getTempRangeInt(temp3,temp4));
    }



    /**
     * On a normal click the chosen row gets a tick and white text, the other two turn grey, and
     * the choice is posted before the popup closes.
     */
    @Override
    public void onClick(View view) {
        LogUtils.d("tempZoneSwitch = " + "onClick ");
        if (view.getId() == R.id.rlAutoSwitch) {
            LogUtils.d("tempZoneSwitch = " + "onClick rlAutoSwitch");
            ivAutoSelected.setVisibility(View.VISIBLE);
            ivHighGainSelected.setVisibility(View.GONE);
            ivLowGainSelected.setVisibility(View.GONE);
            tvHighGain.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.color848796));
            tvAuto.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.white));
            tvLowGain.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.color848796));
            setSaveTempZone(TempZoneSwitchState.AUTO_SWITCH.toString());
        } else if (view.getId() == R.id.rlHighGain) {
            // When the saved mode is automatic and the cross-module service reports 1, which the
            // log line calls high, choosing high only shows a tip and returns. The popup stays
            // open and nothing is posted.
            int gainStatus = CrossModuleFactory.getService().getGainStatus();
            if (TempZoneSwitchState.AUTO_SWITCH.toString().equals(AppUtil.getGainStatus()) && gainStatus == 1) {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.high_gain_tip);
                LogUtils.i("auto switch current Gain status is High, so return");
                return;
            }
            ivAutoSelected.setVisibility(View.GONE);
            ivHighGainSelected.setVisibility(View.VISIBLE);
            ivLowGainSelected.setVisibility(View.GONE);
            tvHighGain.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.white));
            tvAuto.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.color848796));
            tvLowGain.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.color848796));
            setSaveTempZone(TempZoneSwitchState.HIGH_GAIN.toString());
        } else if (view.getId() == R.id.rlLowGain) {
            // Mirror of the high-gain check: low gain is refused under automatic mode when the
            // service reports 0.
            int gainStatus = CrossModuleFactory.getService().getGainStatus();
            if (TempZoneSwitchState.AUTO_SWITCH.toString().equals(AppUtil.getGainStatus()) && gainStatus == 0) {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.low_gain_tip);
                LogUtils.i("auto switch current Gain status is Low, so return");
                return;
            }
            ivAutoSelected.setVisibility(View.GONE);
            ivHighGainSelected.setVisibility(View.GONE);
            ivLowGainSelected.setVisibility(View.VISIBLE);
            tvHighGain.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.color848796));
            tvAuto.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.color848796));
            tvLowGain.setTextColor(mContext.getResources().getColor(com.gartelor.reslibrary.R.color.white));
            setSaveTempZone(TempZoneSwitchState.LOW_GAIN.toString());
        }

        // Reached on every click except the two refusals.
        dismiss();
    }

    /**
     * Order matters: the views are bound before initData reads them, and the status bar calls then
     * run on the host Activity.
     */
    @Override
    public void onCreate() {
        initView();
        initData();
        BarHelper.setStatusBarFullScreen(this);
        BarHelper.setStatusBar((Activity) mContext,true);
    }

}
