/*
 * Lets the user choose Celsius, Fahrenheit or Kelvin and saves the choice under TEMP_UNIT in the
 * default MMKV store. getContentView binds the header and three unit rows, and initData marks the
 * row that matches the stored unit. initView makes this activity the click listener for the rows.
 * Each row click writes the chosen unit, moves the selection mark and posts true on the
 * TEMP_UNIT_CHANGE event. updateUnitSelection uses binding, so getContentView must run before
 * initData and onClickListener.
 */
package com.dalvitro.settingmodule.tempset;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TempUnitBinding;
import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.common.baselibrary.base.BaseActivity;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import views.ViewFinder;

@Route(path = "/setting/TempUnitActivity")
public class TempUnitActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {

    /**
     * Assigned only in getContentView.
     */
    public TempUnitBinding binding;
    /**
     * Same default store that TempSetActivity reads TEMP_UNIT from.
     */
    public final MMKV kv = MMKV.defaultMMKV();

    @Override
    public final void updateFonts() {
    }

    /**
     * All three rows are first reset with com.gartelor.reslibrary.R.color.transparent, then only the one matching temp
     * gets icon_mode_select. At most one row is marked, and an unknown value leaves none marked.
     * labelView is the row paired with UNITK.
     */
    public final void updateUnitSelection(String temp) {
        binding.unitCView.setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        binding.unitFView.setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        binding.labelView.setRightIcon(com.gartelor.reslibrary.R.color.transparent);
        if (TempUnit.UNITC.toString().equals(temp)) {
            binding.unitCView.setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_mode_select);
        } else if (TempUnit.UNITF.toString().equals(temp)) {
            binding.unitFView.setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_mode_select);
        } else if (TempUnit.UNITK.toString().equals(temp)) {
            binding.labelView.setRightIcon(com.gartelor.reslibrary.R.mipmap.icon_mode_select);
        }
    }

    /**
     * Follows the same pattern as the settings screen: id holds the last id tried, so the
     * exception below names the first missing view.
     */
    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_temp_unit, null, false);
        int id;
        // Binds the layout's views; the first missing one ends in the exception below
        missingId:
        {
            id = com.dalvitro.settingmodule.R.id.stHeadbar;
            View headbarView = ViewFinder.findChildViewById(view, id);
            if (headbarView == null) {
                break missingId;
            }
            HeadbarBinding headbar = HeadbarBinding.bind(headbarView);
            id = com.dalvitro.settingmodule.R.id.stUnitC;
            SuperTextView unitC = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (unitC == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.stUnitF;
            SuperTextView unitF = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (unitF == null) {
                break missingId;
            }
            id = com.dalvitro.settingmodule.R.id.stUnitK;
            SuperTextView unitK = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (unitK == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new TempUnitBinding(root, headbar, unitC, unitF, unitK);
            return root;
        }
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    @Override
    public final void initData(Bundle bundle) {
        // Defaults to UNITC, so the Celsius row is marked before the user has ever chosen a unit.
        String unitStr = kv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        updateUnitSelection(unitStr);

    }

    @Override
    public final void initView() {
        ((LinearLayout) binding.headbar.backLayout).setOnClickListener(v -> finish());
        // This activity handles all three rows; onClickListener tells them apart by view id.
        binding.unitCView.setOnSuperTextViewClickListener(this);
        binding.unitFView.setOnSuperTextViewClickListener(this);
        binding.labelView.setOnSuperTextViewClickListener(this);
        ((MarqueeTextView) binding.headbar.labelView).setText(getString(com.gartelor.reslibrary.R.string.tem_unit));
    }

    /**
     * The clicked view's id picks the unit to store, and the selection is refreshed right after
     * the write.
     */
    @Override
    public final void onClickListener(SuperTextView v) {
        if (v.getId() == com.dalvitro.settingmodule.R.id.stUnitC) {
            kv.encode("TEMP_UNIT", TempUnit.UNITC.toString());
            updateUnitSelection(TempUnit.UNITC.toString());
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.stUnitF) {
            kv.encode("TEMP_UNIT", TempUnit.UNITF.toString());
            updateUnitSelection(TempUnit.UNITF.toString());
        } else if (v.getId() == com.dalvitro.settingmodule.R.id.stUnitK) {
            kv.encode("TEMP_UNIT", TempUnit.UNITK.toString());
            updateUnitSelection(TempUnit.UNITK.toString());
        }


        // Posted after every click, including a click on the unit already chosen or on a view
        // whose id matched no branch. In that last case nothing was stored.
        LiveEventBus.get("TEMP_UNIT_CHANGE").post(true);


    }

}
