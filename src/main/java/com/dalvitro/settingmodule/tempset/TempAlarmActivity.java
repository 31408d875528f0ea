/*
 * Builds a temperature-alarm settings screen: getContentView inflates activity_temp_alarm, checks
 * each required child by id and packs them into the SettingsBinding held in binding. initData,
 * initView and updateFonts all read views through binding, so getContentView must run before them.
 * initData loads the high and low thresholds (defaults 25 and 15) and the sound and vibrate flags
 * from the default MMKV store into the views and public fields, and it puts click listeners on the
 * two value views. initView wires the back button, the title and the two threshold switches, then
 * gives each of the four switches a SwitchCheckListener tagged 0 to 3. updateFonts applies the app
 * typeface to the text views.
 */
package com.dalvitro.settingmodule.tempset;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SettingsBinding;
import app.tempset.HighAlarmClickListener;
import app.tempset.LowAlarmClickListener;
import app.tempset.SwitchCheckListener;

import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.tencent.mmkv.MMKV;

import app.debug.MiscUtils;

import views.ViewFinder;

/**
 * @description 温度告警
 */
@Route(path = "/setting/TempAlarmActivity")
public class TempAlarmActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * Null until getContentView completes, so any hook that runs earlier would fail on it.
     */
    public SettingsBinding binding;
    /**
     * highTemp and lowTemp hold the thresholds read in initData, and the matching Text fields hold
     * the formatted strings shown in the two value views.
     */
    public float highTemp;
    public String highTempText;
    public float lowTemp;
    public String lowTempText;
    /**
     * One default MMKV instance serves every read in this class.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();

    /**
     * Inflates without a parent and returns the root only when every listed child is found.
     */
    @Override
    public final View getContentView() {
        View rootView = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_temp_alarm, null, false);
        // every required child has to be present; otherwise the missing id is reported
        int id;
        // Each step stores its id in id before the lookup, so a null result breaks out of this
        // block with id still naming the missing view; only a full pass reaches the return.
        missingId:
        {
            id = com.dalvitro.settingmodule.R.id.clHighAlarm;
            // A view with this id but of another type fails the ConstraintLayout cast with
            // ClassCastException rather than taking the missing-view path.
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.clLow;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.clLowAlarm;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.clSound;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.clVibrate;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The dividers and the five row containers above are only checked for presence and are
            // not passed to the binding.
            id = com.dalvitro.settingmodule.R.id.divideLine1;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine2;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine3;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine4;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine5;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.et_high;
            TextView etHigh = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (etHigh == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.et_low;
            TextView etLow = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (etLow == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.stHeadbar;
            View headbarView = ViewFinder.findChildViewById(rootView, id);
            if (headbarView == null) {
                break missingId;
            }
            // The head bar child is wrapped in its own HeadbarBinding before being handed to the
            // settings binding.
            HeadbarBinding headbar = HeadbarBinding.bind(headbarView);
            id = com.dalvitro.settingmodule.R.id.sw_alarmLow;
            SwitchCompat swAlarmLow = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
            if (swAlarmLow == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.sw_HighAlarm;
            SwitchCompat swHighAlarm = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
            if (swHighAlarm == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.sw_Sound;
            SwitchCompat swSound = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
            if (swSound == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.sw_Vibrate;
            SwitchCompat swVibrate = (SwitchCompat) ViewFinder.findChildViewById(rootView, id);
            if (swVibrate == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_High;
            MarqueeTextView tvHigh = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvHigh == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_High_alarm;
            MarqueeTextView tvHighAlarm = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvHighAlarm == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_low;
            MarqueeTextView tvLow = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvLow == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_low_alarm;
            MarqueeTextView tvLowAlarm = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvLowAlarm == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_low_unit;
            TextView tvLowUnit = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvLowUnit == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_Sound;
            MarqueeTextView tvSound = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvSound == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_unit;
            TextView tvUnit = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvUnit == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_Vibrate;
            MarqueeTextView tvVibrate = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvVibrate == null) {
                break missingId;
            }
            // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            // Views are passed by position, so this argument order must match the SettingsBinding
            // constructor's parameter order.
            binding = new SettingsBinding(constraintLayout, etHigh, etLow, headbar, swAlarmLow,
                    swHighAlarm, swSound, swVibrate, tvHigh, tvHighAlarm,
                    tvLow, tvLowAlarm, tvLowUnit, tvSound, tvUnit,
                    tvVibrate);
            return constraintLayout;
        }
        // getResourceName gives the full package:type/entry name of the id that failed, and the
        // NullPointerException carries it.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // A missing key yields 25. The float becomes text by concatenation, for example 25f
        // becomes "25.0", and dealTempWithUnit then formats it with the UNITC unit name, whatever
        // the current unit shown in the unit labels below.
        highTemp = mmkv.decodeFloat("ALERT_HIGH_TEMP_VALUE", 25);
        highTempText = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), highTemp + "");
        binding.titleView.setText(highTempText);
        // The low threshold follows the same path, with 15 as the default when the key is absent.
        lowTemp = mmkv.decodeFloat("ALERT_LOW_TEMP_VALUE", 15);
        lowTempText = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), lowTemp + "");
        binding.summaryView.setText(lowTempText);

        // The sound and vibrate flags default to on when never stored; here they only set the
        // switch states, because their listeners are attached in initView.
        boolean isAudibleAlarmOn = mmkv.decodeBool("audible_alarm", true);
        ((SwitchCompat) binding.switchThree).setChecked(isAudibleAlarmOn);
        boolean isVibrateAlarmOn = mmkv.decodeBool("vibrate_alarm", true);
        ((SwitchCompat) binding.switchFour).setChecked(isVibrateAlarmOn);
        mmkv.getBoolean("isHumanTempMeaOpen", false);

        // The current unit string, not UNITC, feeds both unit labels.
        String unit = BaseTempUtil.getCurrentTempUnitStr();
        ((TextView) binding.rowSix).setText(unit);
        binding.footerText.setText(unit);

        // Each listener receives this activity; no switch gets a listener here.
        binding.titleView.setOnClickListener(new HighAlarmClickListener(this));
        binding.summaryView.setOnClickListener(new LowAlarmClickListener(this));


    }

    /**
     * Back closes the activity, and the title text comes from the shared resource library.
     */
    @Override
    public final void initView() {
        ((LinearLayout) binding.toolbar.backLayout).setOnClickListener(
                v -> finish()
        );
        ((MarqueeTextView) binding.toolbar.titleText).setText(com.gartelor.reslibrary.R.string.temp_alarm);

        // Both threshold switches default to off. Their checked states are set before listeners
        // are attached, so restoring them does not call SwitchCheckListener; the same holds for
        // switchThree and switchFour only if initData has already run.
        boolean highEnable = mmkv.decodeBool("ALERT_HIGH_TEMP_SWITCH", false);
        // The second constructor argument tells the shared SwitchCheckListener class which switch
        // fired: 0 for switchTwo, 1 for switchOne, 2 for switchThree, 3 for switchFour.
        boolean lowEnable = mmkv.decodeBool("ALERT_LOW_TEMP_SWITCH", false);

        ((SwitchCompat) binding.switchTwo).setChecked(highEnable);
        ((SwitchCompat) binding.switchOne).setChecked(lowEnable);
        ((SwitchCompat) binding.switchTwo).setOnCheckedChangeListener(
                new SwitchCheckListener(this, 0));

        ((SwitchCompat) binding.switchOne).setOnCheckedChangeListener(
                new SwitchCheckListener(this, 1));

        ((SwitchCompat) binding.switchThree).setOnCheckedChangeListener(
                new SwitchCheckListener(this, 2));

        ((SwitchCompat) binding.switchFour).setOnCheckedChangeListener(
                new SwitchCheckListener(this, 3));

    }

    /**
     * Covers the title and eight binding text views, so a text view added to the layout needs its
     * own line here to get the typeface.
     */
    @Override
    public final void updateFonts() {
        // Every text, the two unit labels rowSix and footerText included, gets the app typeface.
        MiscUtils.applyAppTypeface((MarqueeTextView) binding.toolbar.titleText);
        MiscUtils.applyAppTypeface(binding.rowOne);
        MiscUtils.applyAppTypeface(binding.rowThree);
        MiscUtils.applyAppTypeface((TextView) binding.rowSix);
        MiscUtils.applyAppTypeface(binding.footerText);
        MiscUtils.applyAppTypeface(binding.rowTwo);
        MiscUtils.applyAppTypeface((MarqueeTextView) binding.rowFour);
        MiscUtils.applyAppTypeface((MarqueeTextView) binding.rowFive);
        MiscUtils.applyAppTypeface((MarqueeTextView) binding.rowSeven);
    }

    /**
     * The callback body is empty, so any SuperTextView click delivered here has no effect.
     */
    @Override
    public final void onClickListener(SuperTextView view) {
    }
}
