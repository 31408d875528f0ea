/*
 * Hosts a temperature-correction settings screen with a grid of preset material emissivities, a
 * default mode built from the screen's own temperature, distance and emissivity texts, and a list
 * of user-made custom modes. getContentView builds the view binding that the other methods read.
 * initData restores saved custom modes from MMKV into the list ModeAdapter shows. initView fills
 * the presets, range and default texts and restores the default-mode selection. Clicks add custom
 * modes or select the default mode, and onStop writes the selection, the custom-mode list and,
 * when a default snapshot exists, its numeric values back to MMKV before posting a change event.
 */
package com.dalvitro.settingmodule.tempset;

import android.text.TextUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import headbar.HeadbarBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.BaseTempUtil;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.dalvitro.settingmodule.R;
import com.dalvitro.settingmodule.tempset.mode.ModeContent;
import com.dalvitro.settingmodule.tempset.mode.RadiationMeter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import app.debug.MiscUtils;

import views.ViewFinder;

import app.binding.TempCorrectBinding;

import app.tempset.ui.ModeAdapter;
import app.tempset.ui.RadiationAdapter;

import callbacks.CustomModeCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path so the screen can be opened by route.
 */
@Route(path = "/setting/TempCorrectActivity")
public class TempCorrectActivity extends BaseActivity implements View.OnClickListener {
    public TempCorrectBinding binding;
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Keys are localized material names, so two names that translate to the same text collapse
     * into one entry; values are emissivities kept as strings.
     */
    public final HashMap<String, String> presetEmissivities = new HashMap<>();
    public final ArrayList<RadiationMeter> radiationMeters = new ArrayList<>();
    /**
     * Serialized to JSON under TEMP_CORRECT_CUSTOM_MODE in onStop and restored from that key in
     * initData.
     */
    public final ArrayList<ModeContent> customModes = new ArrayList<>();
    public ModeAdapter adapter;
    public boolean selectDefault = false;
    /**
     * Snapshot of the default mode's values; it stays null until updateSelectState builds it, and
     * onStop writes TEMP_MODE_* keys only when it is set.
     */
    public ModeContent customMode;

    /**
     * With true, it unselects every custom mode and shows the selected icon; the snapshot is
     * rebuilt only when the selectDefault field is also set. With false, only the icon changes,
     * and customMode and the custom modes stay as they are.
     */
    public final void updateSelectState(boolean isSelectDefault) {
        if (isSelectDefault) {
            // Only the flags change here; the list redraws through notifyDataSetChanged below,
            // which runs only when selectDefault is set.
            for (int i1 = 0; i1 < customModes.size(); i1++) {
                customModes.get(i1).isSelect = false;
            }
            if (selectDefault) {
                //设置默认模式
                customMode = new ModeContent();
                customMode.temp = binding.tvTemp.getText().toString();
                customMode.distance = binding.tvM.getText().toString();
                customMode.emissivity = binding.tvEms.getText().toString();
                // The unit is kept with the snapshot; onStop reads TEMP_UNIT again when converting
                // the temperature.
                customMode.tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
                // adapter is created in initData, so this guard skips the refresh if this runs
                // before it exists.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
            binding.ivSelect.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_selelct_circular);
        } else {
            binding.ivSelect.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_not_selelct_circular);
        }
    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_temp_correct, null, false);
        // every required view is looked up; the first missing one aborts with its resource name
        int id;
        // The labeled block lets each failed lookup break straight to the throw below, with id
        // still holding the ID that was not found; finishing the block returns instead.
        missingId:
        {
            // This view and the distance, emissivity, top, top-mode and add-icon views are only
            // checked for presence and are not passed to the binding.
            id = R.id.cl_ambient;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_custom;
            ConstraintLayout clCustom = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (clCustom == null) {
                break missingId;
            }
            id = R.id.cl_distance;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_emissivity;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_top;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.cl_top_mode;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_add;
            if ((ImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.iv_select;
            ImageView ivSelect = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivSelect == null) {
                break missingId;
            }
            id = R.id.mtEms;
            MarqueeTextView mtEms = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (mtEms == null) {
                break missingId;
            }
            id = R.id.mtTempDistance;
            MarqueeTextView mtTempDistance = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (mtTempDistance == null) {
                break missingId;
            }
            id = R.id.rv_common;
            RecyclerView rvCommon = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvCommon == null) {
                break missingId;
            }
            id = R.id.rv_mode;
            RecyclerView rvMode = (RecyclerView) ViewFinder.findChildViewById(view, id);
            if (rvMode == null) {
                break missingId;
            }
            id = R.id.stHeadbar;
            View headbarView = ViewFinder.findChildViewById(view, id);
            if (headbarView == null) {
                break missingId;
            }
            // The header include gets its own binding, so its title and forward button are reached
            // through stHeadbar.
            HeadbarBinding stHeadbar = HeadbarBinding.bind(headbarView);
            id = R.id.tv_common;
            MarqueeTextView tvCommon = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
            if (tvCommon == null) {
                break missingId;
            }
            id = R.id.tv_custom_mode;
            TextView tvCustomMode = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvCustomMode == null) {
                break missingId;
            }
            id = R.id.tv_distance;
            TextView tvDistance = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvDistance == null) {
                break missingId;
            }
            id = R.id.tv_emissivity;
            TextView tvEmissivity = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvEmissivity == null) {
                break missingId;
            }
            id = R.id.tv_ems;
            TextView tvEms = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvEms == null) {
                break missingId;
            }
            id = R.id.tv_m;
            TextView tvM = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvM == null) {
                break missingId;
            }
            id = R.id.tv_mode;
            TextView tvMode = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvMode == null) {
                break missingId;
            }
            id = R.id.tv_temp;
            TextView tvTemp = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvTemp == null) {
                break missingId;
            }
            id = R.id.tv_temp_range;
            TextView tvTempRange = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvTempRange == null) {
                break missingId;
            }
            id = R.id.tv_unit;
            TextView tvUnit = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvUnit == null) {
                break missingId;
            }
            // The cast assumes the inflated layout's root is a ConstraintLayout; otherwise it
            // throws ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new TempCorrectBinding(root, clCustom, ivSelect, mtEms, mtTempDistance, rvCommon, rvMode,
                    stHeadbar, tvCommon, tvCustomMode, tvDistance, tvEmissivity, tvEms, tvM, tvMode, tvTemp,
                    tvTempRange, tvUnit);
            return root;
        }
        // getResourceName gives the full package:type/entry name, so a missing rv_mode reports its
        // id/rv_mode name rather than a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        binding.rvMode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ModeAdapter();
        adapter.modes = new ArrayList<>();
        adapter.storage = MMKV.defaultMMKV();
        // the result is read but not used
        adapter.storage.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
        adapter.context = this;
        binding.rvMode.setAdapter(adapter);
        // decodeString returns null for a missing key and onStop writes "" for an empty list, so
        // TextUtils.isEmpty skips parsing in both cases.
        String customMode = mmkv.decodeString("TEMP_CORRECT_CUSTOM_MODE");
        if (!TextUtils.isEmpty(customMode)) {
            // The type from ModeListTypeToken tells Gson which element type to build for the list.
            List<ModeContent> customModes1 = GsonUtils.fromJson(customMode, new ModeListTypeToken().getType());
            customModes.addAll(customModes1);
            // onClick calls setModes again after each addition so the list view follows
            // customModes.
            adapter.setModes(customModes);
        }

        binding.clCustom.setOnClickListener(this);
        binding.ivSelect.setOnClickListener(this);
        binding.stHeadbar.llForward.setOnClickListener(this);
        adapter.callback = new CustomModeCallback(this, 16);
    }

    @Override
    public final void initView() {
        presetEmissivities.put(getString(com.gartelor.reslibrary.R.string.wet_soil), "0.95");
        presetEmissivities.put(getString(com.gartelor.reslibrary.R.string.water), "0.95");
        presetEmissivities.put(getString(com.gartelor.reslibrary.R.string.glass), "0.94");
        presetEmissivities.put(getString(com.gartelor.reslibrary.R.string.white_paper), "0.93");
        presetEmissivities.put(getString(com.gartelor.reslibrary.R.string.red_brick), "0.95");
        presetEmissivities.put(getString(com.gartelor.reslibrary.R.string.black_plum), "0.98");
        presetEmissivities.put(getString(com.gartelor.reslibrary.R.string.skin), "0.98");
        presetEmissivities.put(getString(com.gartelor.reslibrary.R.string.wood), "0.87");
        // HashMap iteration does not follow the insertion order above, so the grid order of the
        // presets is not fixed by these lines.
        for (Map.Entry<String, String> entry : presetEmissivities.entrySet()) {
            RadiationMeter radiationMeter = new RadiationMeter();
            radiationMeter.name = entry.getKey();
            // The emissivity string is stored in the date field.
            radiationMeter.date = entry.getValue();
            radiationMeters.add(radiationMeter);
        }
        binding.stHeadbar.tvTitle.setText(getString(com.gartelor.reslibrary.R.string.temp_correct));
        binding.rvCommon.setLayoutManager(new GridLayoutManager(this, 2));
        RadiationAdapter adapter = new RadiationAdapter();
        adapter.meters = new ArrayList<>();
        adapter.context = this;
        binding.rvCommon.setAdapter(adapter);
        // The list is swapped in after the adapter is attached and then announced with
        // notifyDataSetChanged, so the grid draws the presets.
        adapter.meters = radiationMeters;
        adapter.notifyDataSetChanged();
        // The bounds -10 and 55, and the default 25.0 below, are given as Celsius to
        // dealTempWithUnit; the label puts min+unit~max+unit into the temperature_ambient string.
        String minTemp = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "-10");
        String maxTemp = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "55");
        String unitStr = BaseTempUtil.getCurrentTempUnitStr();
        binding.tvTempRange.setText(getString(com.gartelor.reslibrary.R.string.temperature_ambient, minTemp + unitStr + "~" + maxTemp + unitStr));
        binding.tvUnit.setText(BaseTempUtil.getCurrentTempUnitStr());
        binding.tvTemp.setText(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), "25.0"));
        // With no stored value the default mode counts as selected. Its snapshot copies the texts
        // above, so it is taken after they are filled in.
        selectDefault = mmkv.decodeBool("TEMP_CORRECT_SELECT_DEFAULT", true);
        updateSelectState(selectDefault);

        // Prepends the add string to the text tv_custom_mode already has, so each run of initView
        // adds it again.
        StringBuffer stringBuffer = new StringBuffer(binding.tvCustomMode.getText());
        binding.tvCustomMode.setText(stringBuffer.insert(0, getResources().getString(com.gartelor.reslibrary.R.string.add)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cl_custom) {
            // A fourth mode is not created while the list holds exactly three.
            if (customModes.size() == 3) {
                return;
            }
            ModeContent modeContent = new ModeContent();
            // New modes start at emissivity 1.0, distance 0.25 and the Celsius default from
            // Constant passed through dealTempWithUnit, tagged with the stored unit.
            modeContent.emissivity = "1.0";
            modeContent.temp = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), String.valueOf(Constant.defTempMeaModeTempUnitC));
            modeContent.distance = "0.25";
            modeContent.tempUnit = mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString());
            customModes.add(modeContent);
            adapter.setModes(customModes);
        } else if (v.getId() == R.id.iv_select) {
            //选择默认模式
            selectDefault = true;
            // The field is set before the call because updateSelectState builds the snapshot only
            // when selectDefault is true.
            updateSelectState(selectDefault);

        } else if (v.getId() == R.id.llForward) {
            // Closing the screen leads to onStop, which saves the settings.
            finish();
        }
    }

    @Override
    public final void onStop() {
        // Saving runs on every stop, including when the screen only moves to the background.
        super.onStop();
        mmkv.encode("TEMP_CORRECT_SELECT_DEFAULT", selectDefault);
        if (customModes.size() > 0) {
            // An empty list is saved as "" rather than as a JSON array so initData's isEmpty check
            // skips parsing.
            mmkv.encode("TEMP_CORRECT_CUSTOM_MODE", GsonUtils.toJson(customModes));
        } else {
            mmkv.encode("TEMP_CORRECT_CUSTOM_MODE", "");
        }
        // With customMode null, only the two keys above are written and no event is posted.
        if (customMode != null) {
            // Float.parseFloat throws NumberFormatException if a snapshot text is empty or not a
            // number; for example, an emissivity of "0.95" is saved as 0.95f.
            mmkv.encode("TEMP_MODE_EMS_CUSTOM_VALUE", Float.parseFloat(customMode.emissivity));
            // dealTempWithUnit gets the stored unit, the snapshot temperature and Celsius; its
            // result is what TEMP_MODE_TEMP receives and what the log calls highTempC.
            String temp = BaseTempUtil.dealTempWithUnit(mmkv.decodeString("TEMP_UNIT", TempUnit.UNITC.toString()), customMode.temp, TempUnit.UNITC.toString());
            LogUtils.d("温度数据：：：===的到保存距离" + customMode.distance + ";content的温度：=" + customMode.temp + "::发射率：：=" + customMode.emissivity + ", highTempC = " + temp);
            mmkv.encode("TEMP_MODE_TEMP", Float.parseFloat(temp));
            mmkv.encode("TEMP_MODE_DISTANCE", Float.parseFloat(customMode.distance));
            // Posted after all three values are saved, so a listener reacting to the event finds
            // them already stored.
            LiveEventBus.get("TPD_PARAS_CHANGE").post("TPD_PROP_EMS");
        }
    }

    @Override
    public final void updateFonts() {
        // Applies the app typeface to twelve text views; the header title is not among them.
        MiscUtils.applyAppTypeface(binding.tvCustomMode);
        MiscUtils.applyAppTypeface(binding.tvTemp);
        MiscUtils.applyAppTypeface(binding.tvEms);
        MiscUtils.applyAppTypeface(binding.tvTempRange);
        MiscUtils.applyAppTypeface(binding.tvM);
        MiscUtils.applyAppTypeface(binding.tvCommon);
        MiscUtils.applyAppTypeface(binding.tvDistance);
        MiscUtils.applyAppTypeface(binding.tvEmissivity);
        MiscUtils.applyAppTypeface(binding.tvMode);
        MiscUtils.applyAppTypeface(binding.tvUnit);
        MiscUtils.applyAppTypeface(binding.mtEms);
        MiscUtils.applyAppTypeface(binding.mtTempDistance);
    }
}
