/*
 * Builds the temperature settings screen and fills it from values kept in the default MMKV store.
 * getContentView inflates the layout, checks that each required child view exists and packs the
 * kept ones into binding. initView then wires the click and switch listeners, restores switch
 * states and the range index, and writes the range and unit summaries. binding stays null until
 * getContentView has run, so initView and updateFonts depend on it having been called first.
 * getRangeText and formatRange turn a range index into text, and getUnitText turns the stored unit
 * into a label.
 */
package com.dalvitro.settingmodule.tempset;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.SettingsBinding;
import app.debug.MiscUtils;
import app.tempset.SwitchCheckListener;
import app.tempset.TempSetClickListener;

import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.tencent.mmkv.MMKV;

import views.ViewFinder;


@Route(path = "/setting/TempSetActivity")
public class TempSetActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {
    /**
     * Assigned only in getContentView, just before the inflated root is returned.
     */
    public SettingsBinding binding;
    /**
     * Shared store read under the keys ANTI_BURN_PROT, GLOBAL_TEMP_STATE, TEMP_SELECT_RANGE_index
     * and TEMP_UNIT; the same TEMP_UNIT key is written by TempUnitActivity.
     */
    public final MMKV kv = MMKV.defaultMMKV();
    /**
     * One listener built with this activity, shared by the four clickable rows and the anti-burn
     * switch in initView.
     */
    public final TempSetClickListener clickListener = new TempSetClickListener(this);

    /**
     * Set in initView from TEMP_SELECT_RANGE_index, defaulting to 1; getRangeText maps it to the
     * summary shown in titleView.
     */
    public int rangeIndex;

    /**
     * Static accessor for the TAG inherited from BaseActivity on the given activity.
     */
    public static String getLogTag(TempSetActivity activity) {
        return activity.TAG;
    }

    /**
     * Called from updateFonts. The range and unit summaries get the app typeface, and five further
     * rows are passed to MiscUtils.applyAppTypeface.
     */
    private void applyAllFonts() {
        MiscUtils.applyAppTypeface(binding.titleView);
        MiscUtils.applyAppTypeface(binding.summaryView);

        MiscUtils.applyAppTypeface(binding.rowOne);
        MiscUtils.applyAppTypeface(binding.rowTwo);
        MiscUtils.applyAppTypeface(binding.rowThree);
        MiscUtils.applyAppTypeface((MarqueeTextView) binding.rowSeven);
        MiscUtils.applyAppTypeface(binding.footerText);
    }

    /**
     * Index 1 gives the -10 to 150 bounds and index 2 the 100 to 550 bounds. Index 0 and any other
     * value, such as -1 or 3, fall back to the auto label, so a bad stored index still shows text.
     */
    public final String getRangeText(int rangeIndex) {
        switch (rangeIndex) {
            case 0:
                return getString(com.gartelor.reslibrary.R.string.switch_auto);
            case 1:
                return formatRange("-10", "150");
            case 2:
                return formatRange("100", "550");
            default:
                return getString(com.gartelor.reslibrary.R.string.switch_auto);
        }
    }

    /**
     * Bounds come in as Celsius strings. Each is passed with UNITC as its source unit to
     * BaseTempUtil.dealTempWithUnit, then the current unit string is appended to both and they are
     * joined with a hyphen. If the calls return "-10" and "150" and the unit is "℃", the result is
     * "-10℃-150℃".
     */
    public static String formatRange(String minC, String maxC) {
        String min = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minC);
        String max = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxC);
        String unit = BaseTempUtil.getCurrentTempUnitStr();
        return min + unit + "-" + max + unit;
    }

  /**
   * Required by SuperTextView.OnSuperTextViewClickListener. Row clicks on this screen go to
   * clickListener, attached in initView, so this body does nothing.
   */
  @Override
  public final void onClickListener(SuperTextView v) {

    }

    /**
     * Reads TEMP_UNIT, defaulting to UNITC when the key was never written, and returns the
     * matching unit label. A stored value that matches none of UNITC, UNITF or UNITK returns an
     * empty string instead of null.
     */
    public static String getUnitText(TempSetActivity activity) {
        String unitStr = activity.kv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        if (TempUnit.UNITC.toString().equals(unitStr)) {
            return activity.getString(com.gartelor.reslibrary.R.string.sheshidu);
        } else if (TempUnit.UNITF.toString().equals(unitStr)) {
            return activity.getString(com.gartelor.reslibrary.R.string.huashidu);
        } else if (TempUnit.UNITK.toString().equals(unitStr)) {
            return activity.getString(com.gartelor.reslibrary.R.string.kaishidu);
        }

        return "";
    }

    /**
     * Each lookup first stores its resource id in id and then leaves the labeled block on null.
     * The exception after the block can therefore name the exact view that was missing. Views that
     * are only checked and never kept must still be present in the layout.
     */
    @Override
    public final View getContentView() {
        // Inflated with no parent and not attached; the returned root becomes the activity's
        // content.
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_temp_set, null, false);
        int id;
        // Binds the layout's views; the first missing one ends in the exception below
        missingId:
        {
            id = com.dalvitro.settingmodule.R.id.cl_alarm;
            ConstraintLayout clAlarm = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clAlarm == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.clBurn;
            // Only checked for presence; this view is not passed to SettingsBinding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.cl_correct;
            ConstraintLayout clCorrect = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clCorrect == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.clGlobalTemp;
            ConstraintLayout clGlobalTemp = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clGlobalTemp == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.cl_range;
            ConstraintLayout clRange = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clRange == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.cl_unit;
            ConstraintLayout clUnit = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clUnit == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine1;
            // The five divider lines are checked for presence only.
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine2;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine3;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine4;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine5;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.iv_alarm;
            // The four icon views are checked for presence only.
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.iv_correct;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.iv_range;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.iv_unit;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.stHeadbar;
            View headbarView = ViewFinder.findChildViewById(view, id);
            if (headbarView == null) {
                break missingId;
            }
            // Wraps the included header so its back layout and title can be reached in initView.
            HeadbarBinding headbar = HeadbarBinding.bind(headbarView);
            id = com.dalvitro.settingmodule.R.id.sw_AntiBurnProt;
            SwitchCompat swAntiBurnProt = (SwitchCompat) ViewFinder.findChildViewById(view, id);
            if (swAntiBurnProt == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.sw_stMeasureTemperature;
            SwitchCompat swMeasureTemperature = (SwitchCompat) ViewFinder.findChildViewById(view, id);
            if (swMeasureTemperature == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_alarm;
            MarqueeTextView tvAlarm = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvAlarm == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_AntiBurnProt;
            MarqueeTextView tvAntiBurnProt = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvAntiBurnProt == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_correct;
            MarqueeTextView tvCorrect = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvCorrect == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_HighAndLow;
            MarqueeTextView tvHighAndLow = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvHighAndLow == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_range;
            TextView tvRange = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvRange == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_range_left;
            // Checked for presence only; tv_unit_left below is the one that is kept.
            if ((MarqueeTextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_unit;
            TextView tvUnit = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvUnit == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.tv_unit_left;
            MarqueeTextView tvUnitLeft = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvUnitLeft == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            // Arguments go in SettingsBinding's constructor order, so reordering the views here
            // changes which field each one lands in.
            binding = new SettingsBinding(root, clAlarm, clCorrect, clGlobalTemp, clRange, clUnit, headbar,
                    swAntiBurnProt, swMeasureTemperature, tvAlarm, tvAntiBurnProt, tvCorrect, tvHighAndLow,
                    tvRange, tvUnit, tvUnitLeft);
            return root;
        }
        // getResourceName gives the full package:type/name form of the missing id for the message.
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final void initData(Bundle bundle) {
       
    }

    /**
     * The back layout finishes the activity, and the clickable rows plus the anti-burn switch
     * share clickListener. The anti-burn switch is restored from ANTI_BURN_PROT, defaulting to on,
     * and reacts to clicks, not to checked changes. The global switch is restored from
     * GLOBAL_TEMP_STATE before its SwitchCheckListener is attached, so restoring the saved state
     * does not fire that listener.
     */
    @Override
    public final void initView() {
        ((LinearLayout) binding.toolbar.backLayout).setOnClickListener(v -> finish());
        ((ConstraintLayout) binding.switchFour).setOnClickListener(clickListener);
        ((ConstraintLayout) binding.switchOne).setOnClickListener(clickListener);
        ((ConstraintLayout) binding.switchTwo).setOnClickListener(clickListener);
        ((ConstraintLayout) binding.rowFour).setOnClickListener(clickListener);

        ((MarqueeTextView) binding.toolbar.labelView).setText(com.gartelor.reslibrary.R.string.temp_set);

        ((SwitchCompat) binding.rowFive).setChecked(kv.decodeBool("ANTI_BURN_PROT", true));
        ((SwitchCompat) binding.rowFive).setOnClickListener(clickListener);

        ((ConstraintLayout) binding.switchThree).setVisibility(View.GONE);
        ((SwitchCompat) binding.rowSix).setChecked(kv.decodeBool("GLOBAL_TEMP_STATE", true));
        ((SwitchCompat) binding.rowSix).setOnCheckedChangeListener(new SwitchCheckListener(this, 4));

        // With no stored value, index 1 is used and titleView shows the -10 to 150 range.
        this.rangeIndex = kv.decodeInt("TEMP_SELECT_RANGE_index", 1);
        binding.titleView.setText(getRangeText(rangeIndex));
        // Uses BaseTempUtil's current unit string, not the label from getUnitText.
        binding.summaryView.setText(BaseTempUtil.getCurrentTempUnitStr());
    }

    @Override
    public final void updateFonts() {
        applyAllFonts();
    }
}
