/*
 * Drives the dual-camera fusion controls: five mode buttons, a strength slider, a distance slider,
 * an auto-align toggle and eraser and pen tools. The chosen mode is kept as a string in MMKV,
 * under "mix_mode" for live preview or under "IJ_MIX_MODE" when isEdit is set. Each handler reads
 * that string back to decide what a slider value means and where it is saved. Mode clicks send the
 * mode to DualFusionCameraPreviewManager and redraw the panel through updateMixModeUI, while
 * slider moves feed DualViewMode, the optional OnDualEditChangedListener and, for user drags only,
 * MMKV. In edit mode the starting values come from setIJpegBean0210Builder, so that method must
 * run before initView.
 */
package com.dalvitro.previewmodule.dual;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import databinding.DualMixModeBinding;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.MMKVUtil;
import com.gartelor.ac020library.bean.DualCommonParams;
import com.gartelor.commonlibrary.view.rangeseekbar.OnRangeChangedListener;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.gartelor.reslibrary.R;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.previewmodule.listener.IJpegBean0210Builder;
import com.dalvitro.previewmodule.listener.OnDualEditChangedListener;

/**
 * Expects to be created through newInstance, because onCreate reads the edit flag from the
 * arguments Bundle.
 */
public class DualMixModeFragment extends BaseFragment implements View.OnClickListener {

    private float mProgressValue = 133f;
    private String initDistance = "1.6";
    /**
     * Mirrors the auto-align state last sent to DualFusionCameraPreviewManager; while true, the
     * distance slider is disabled and distanceBg is shown.
     */
    private boolean isOpenAutoCalibration = false;
    /**
     * Last SPO strength computed by the strength slider, stored as 100 minus the slider position.
     */
    private float spoMixValue = 0;
    /**
     * Bundle key for the edit flag, written by newInstance and read in onCreate.
     */
    public static final String IS_EDIT_IJ = "is_edit_ij";

    /**
     * Set from the arguments in onCreate. It selects IJ_MIX_MODE over mix_mode, and it makes
     * updateMixModeUI read the MIX values from Constant instead of MMKV.
     */
    private boolean isEdit;
    private DualMixModeBinding binding;
    private DualViewMode dualViewMode;
    /**
     * Null when the current fragment is not a DualFragment; every call on it is guarded.
     */
    private DualFragment dualFragment;

    /**
     * Format string from R.string.progerss, used for the strength label.
     */
    private String percent;
    private IJpegBean0210 iJpegBean;
    /**
     * Offset adjustment and fusion intensity ratio copied from the bean; they stay 0f unless a
     * non-null bean arrives, and initView uses them as they are in edit mode.
     */
    private float fusionDistance, fusionStrength;
    private IJpegBean0210Builder builder;

    private OnDualEditChangedListener onDualEditChangedListener;

    /**
     * Turns auto-align off only when it is on: a true argument sends false to the manager, clears
     * the flag, restores the inactive icon, re-enables the distance slider and hides its overlay.
     * A false argument, or edit mode (where aiAuto is hidden), changes nothing.
     */
    private void dealAutoAlign(boolean autoAlignEnable) {
        if (isEdit)
            return;
        if (autoAlignEnable) {
            DualFusionCameraPreviewManager.getInstance().setAutoAlignEnable(!autoAlignEnable);
            isOpenAutoCalibration = false;
            binding.aiAuto.setImageResource(R.drawable.ai_auto_inactive);
            binding.rsFusionDistance.setEnabled(true);
            binding.distanceBg.setVisibility(View.GONE);
        }
    }

    /**
     * Repaints the mode icons and slider positions from the persisted mode string. In MODE_MIX a
     * stored strength of 1.55 gives (1.55 / 3.1) * 100 = 50; values above 3.1 are clamped first,
     * so the thumb never passes 100. An unknown mode string matches no branch, leaves the icons
     * unchanged and falls into the final else that hides the panels.
     */
    private void updateMixModeUI() {
        String fusionMode;
        if (isEdit) {
            fusionMode = MMKVUtil.getInstance().getString("IJ_MIX_MODE", "MODE_MIX");
        } else {
            fusionMode = MMKVUtil.getInstance().getString("mix_mode", "MODE_MIX");
        }
        if (fusionMode.equals("SINGLE_VL")) {
            binding.ivFusionRgb.setBackgroundResource(R.mipmap.icon_rgb_selected);
            binding.ivFusionIr.setBackgroundResource(R.mipmap.icon_ir_unselected);
            binding.ivFusionMix.setBackgroundResource(R.mipmap.icon_mix_unselected);
            binding.ivFusionPip.setBackgroundResource(R.mipmap.icon_pip_unselected);
            binding.ivFusionSpo.setBackgroundResource(R.mipmap.icon_sop_unselected);
        } else if (fusionMode.equals("SINGLE_IR")) {
            binding.ivFusionRgb.setBackgroundResource(R.mipmap.icon_rgb_unselected);
            binding.ivFusionIr.setBackgroundResource(R.mipmap.icon_ir_selected);
            binding.ivFusionMix.setBackgroundResource(R.mipmap.icon_mix_unselected);
            binding.ivFusionPip.setBackgroundResource(R.mipmap.icon_pip_unselected);
            binding.ivFusionSpo.setBackgroundResource(R.mipmap.icon_sop_unselected);
        } else if (fusionMode.equals("MODE_MIX")) {
            binding.ivFusionRgb.setBackgroundResource(R.mipmap.icon_rgb_unselected);
            binding.ivFusionIr.setBackgroundResource(R.mipmap.icon_ir_unselected);
            binding.ivFusionMix.setBackgroundResource(R.mipmap.icon_mix_selected);
            binding.ivFusionPip.setBackgroundResource(R.mipmap.icon_pip_unselected);
            binding.ivFusionSpo.setBackgroundResource(R.mipmap.icon_sop_unselected);
            // 设置分段起始点
            //自主定义初始值
            binding.rsFusionStrength.setRange(0, 100);
            // Edit mode takes the strength put in Constant by the bean or a user drag; live mode
            // uses the stored MIX value, which defaults to 3.1, the full slider.
            float fusionStrength = isEdit ? Constant.EDIT_CONFUSION_STRENGTH : MMKVUtil.getInstance().getFloat("MIX_FUSION_STRENGTH", 3.1f);
            if (fusionStrength > 3.1f) fusionStrength = 3.1f;
            int leftValue = (int) ((fusionStrength / 3.1f) * 100);
            LogUtils.d("双光融合强度=12==设置的进度=" + leftValue);

            binding.rsFusionStrength.setProgress(leftValue);
            //自主定义初始值
            float mProgressValue = isEdit ? Constant.EDIT_CONFUSION_DISTANCE : MMKVUtil.getInstance().getFloat("MIX_FUSION_DISTANCE", 133);
            // This local shadows the field. The distance range is not set here, so it keeps
            // whatever the last setRange call gave it.
            binding.rsFusionDistance.setProgress(mProgressValue);
        } else if (fusionMode.equals("MODE_VL_IN_IR")) {
            binding.ivFusionRgb.setBackgroundResource(R.mipmap.icon_rgb_unselected);
            binding.ivFusionIr.setBackgroundResource(R.mipmap.icon_ir_unselected);
            binding.ivFusionMix.setBackgroundResource(R.mipmap.icon_mix_unselected);
            binding.ivFusionPip.setBackgroundResource(R.mipmap.icon_pip_selected);
            binding.ivFusionSpo.setBackgroundResource(R.mipmap.icon_sop_unselected);

            binding.clFusionDistance.setVisibility(View.INVISIBLE);
            binding.clFusionStrength.setVisibility(View.INVISIBLE);
        } else if (fusionMode.equals("MODE_SPO")) {
            binding.ivFusionRgb.setBackgroundResource(R.mipmap.icon_rgb_unselected);
            binding.ivFusionIr.setBackgroundResource(R.mipmap.icon_ir_unselected);
            binding.ivFusionMix.setBackgroundResource(R.mipmap.icon_mix_unselected);
            binding.ivFusionPip.setBackgroundResource(R.mipmap.icon_pip_unselected);
            binding.ivFusionSpo.setBackgroundResource(R.mipmap.icon_sop_selected);
            // 设置分段起始点
            //自主定义初始值
            binding.rsFusionStrength.setRange(0, 100);
            // This branch reads the SPO keys whatever isEdit is. The thumb sits at 100 minus the
            // strength, so the default of 20 puts it at 80.
            float fusionStrength = MMKVUtil.getInstance().getFloat("SPO_FUSION_STRENGTH", 20);
            binding.rsFusionStrength.setProgress(100.0f - fusionStrength);
            int min = 8;
            int max = 143;
            // 设置分段起始点
            //自主定义初始值
            binding.rsFusionDistance.setRange(min, max);
            // The range is set to 8..143 before the stored SPO distance, default 133, is placed.
            float mProgressValue = MMKVUtil.getInstance().getFloat("SPO_FUSION_DISTANCE", 133);
            binding.rsFusionDistance.setProgress(mProgressValue);
        }
        // Only MIX and SPO show the slider group and hide the clean/eraser block. For PIP, the
        // else branch below turns the earlier INVISIBLE into GONE.
        if (fusionMode.equals("MODE_MIX")
                || fusionMode.equals("MODE_SPO")) {
            binding.clMix.setVisibility(View.VISIBLE);
            binding.clCleanEraser.setVisibility(View.GONE);
        } else {
            // SINGLE_VL  SINGLE_IR MODE_VL_IN_IR
            binding.clFusionDistance.setVisibility(View.GONE);
            binding.clFusionStrength.setVisibility(View.GONE);
            binding.clMix.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the edit flag in the fragment arguments, which the framework restores when it
     * recreates the fragment.
     */
    public static DualMixModeFragment newInstance(boolean isEdit) {
        Bundle args = new Bundle();
        DualMixModeFragment fragment = new DualMixModeFragment();
        args.putBoolean(DualMixModeFragment.IS_EDIT_IJ, isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // attachToRoot is false; the returned root is attached by the caller.
        binding = DualMixModeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData(Context context) {
        Typeface custom = Typeface.createFromAsset(context.getAssets(), "fonts/DouyinSansBold.otf");
        binding.mtFusionStrength.setTypeface(custom);
        // In the editor the current fragment may be another family's preview: the field is then
        // null, as with no current fragment, and each use below checks for that.
        dualFragment = BaseApplication.getInstance().getCurrentFragment() instanceof DualFragment ? (DualFragment) BaseApplication.getInstance().getCurrentFragment() : null;
    }

    @Override
    public void initView(View view) {
        // Loaded before initView() because that method formats the strength label with it.
        percent = getString(R.string.progerss);
        initView();
    }

    /**
     * Dispatches by view id. Each mode button writes its mode string under the key chosen by
     * isEdit before calling updateMixModeUI, because that method reads the mode back from MMKV
     * rather than taking a parameter. The order matters: calling the redraw first would show the
     * previous mode.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == binding.ivFusionRgb.getId()) {
            if (isEdit) {
                MMKVUtil.getInstance().putString("IJ_MIX_MODE", "SINGLE_VL");
            } else {
                MMKVUtil.getInstance().putString("mix_mode", "SINGLE_VL");
            }
            //关闭自动校准
            dealAutoAlign(isOpenAutoCalibration);
            DualFusionCameraPreviewManager.getInstance().setFusionMode(DualCommonParams.DualMixMode.SINGLE_VL);
            updateMixModeUI();
            // Only the RGB and IR switches clear dualFragment's drawing; the MIX, PIP and SPO
            // switches do not.
            if(dualFragment!=null){
                dualFragment.clear();
            }
        } else if (v.getId() == binding.ivFusionIr.getId()) {
            if (isEdit) {
                MMKVUtil.getInstance().putString("IJ_MIX_MODE", "SINGLE_IR");
            } else {
                MMKVUtil.getInstance().putString("mix_mode", "SINGLE_IR");
            }
            //关闭自动校准
            dealAutoAlign(isOpenAutoCalibration);
            DualFusionCameraPreviewManager.getInstance().setFusionMode(DualCommonParams.DualMixMode.SINGLE_IR);
            updateMixModeUI();
            if(dualFragment!=null){
                dualFragment.clear();
            }
        } else if (v.getId() == binding.ivFusionMix.getId()) {
            if (isEdit) {
                MMKVUtil.getInstance().putString("IJ_MIX_MODE", "MODE_MIX");
            } else {
                MMKVUtil.getInstance().putString("mix_mode", "MODE_MIX");
            }
            //关闭自动校准
            if (isOpenAutoCalibration)
                dealAutoAlign(!isOpenAutoCalibration);
            DualFusionCameraPreviewManager.getInstance().setFusionMode(DualCommonParams.DualMixMode.MODE_MIX);
            updateMixModeUI();
        } else if (v.getId() == binding.ivFusionPip.getId()) {
            if (isEdit) {
                MMKVUtil.getInstance().putString("IJ_MIX_MODE", "MODE_VL_IN_IR");
            } else {
                MMKVUtil.getInstance().putString("mix_mode", "MODE_VL_IN_IR");
            }
            // Unlike the other four mode buttons, PIP makes no dealAutoAlign call.
            DualFusionCameraPreviewManager.getInstance().setFusionMode(DualCommonParams.DualMixMode.MODE_VL_IN_IR);
            updateMixModeUI();
        } else if (v.getId() == binding.ivFusionSpo.getId()) {
            if (isEdit) {
                MMKVUtil.getInstance().putString("IJ_MIX_MODE", "MODE_SPO");
            } else {
                MMKVUtil.getInstance().putString("mix_mode", "MODE_SPO");
            }
            //关闭自动校准
            if (isOpenAutoCalibration)
                dealAutoAlign(!isOpenAutoCalibration);

            DualFusionCameraPreviewManager.getInstance().setFusionMode(DualCommonParams.DualMixMode.MODE_SPO);
            updateMixModeUI();
        } else if (v.getId() == binding.aiAuto.getId()) {
            // The manager, the icon, the slider lock and the overlay all follow the flipped flag,
            // which keeps them in step with isOpenAutoCalibration.
            isOpenAutoCalibration = !isOpenAutoCalibration;
            binding.aiAuto.setImageResource(isOpenAutoCalibration ? R.drawable.ai_auto_active : R.drawable.ai_auto_inactive);
            DualFusionCameraPreviewManager.getInstance().setAutoAlignEnable(isOpenAutoCalibration);
            binding.rsFusionDistance.setEnabled(!isOpenAutoCalibration);//自动校准时enable为false，关闭后为true
            binding.distanceBg.setVisibility(isOpenAutoCalibration ? View.VISIBLE : View.GONE);
        } else if (v.getId() == binding.llMixStrength.getId()) {
            // The strength and distance tabs share one area: each tab shows its own panel, hides
            // the other and swaps the two tab images.
            binding.clFusionStrength.setVisibility(View.VISIBLE);
            binding.clFusionDistance.setVisibility(View.GONE);
            binding.imgMixStrength.setBackgroundResource(R.drawable.mix_distance_active);
            binding.imgMixDistance.setBackgroundResource(R.drawable.close_auto_calibration);
        } else if (v.getId() == binding.llMixDistance.getId()) {
            binding.clFusionDistance.setVisibility(View.VISIBLE);
            binding.clFusionStrength.setVisibility(View.GONE);
            binding.imgMixDistance.setBackgroundResource(R.drawable.open_auto_calibration);
            binding.imgMixStrength.setBackgroundResource(R.drawable.mix_distance_inactive);
        } else if (v.getId() == binding.ivEraser.getId()) {
            // Constant.isEraserMode is a static global, so other classes reading Constant see this
            // choice; the two buttons are kept mutually exclusive.
            Constant.isEraserMode = true;
            binding.ivEraser.setChecked(true);
            binding.ivCleanGlass.setChecked(false);
        } else if (v.getId() == binding.ivCleanGlass.getId()) {
            Constant.isEraserMode = false;
            binding.ivEraser.setChecked(false);
            binding.ivCleanGlass.setChecked(true);
        } else if (v.getId() == binding.ivBackWord.getId()) {
            // Back and forward act as a checked pair and pass true or false to
            // dualFragment.onDualDealEraser when a DualFragment is present.
            binding.ivBackWord.setChecked(true);
            binding.ivForward.setChecked(false);
            if (dualFragment != null)
                dualFragment.onDualDealEraser(true);
        } else if (v.getId() == binding.ivForward.getId()) {
            binding.ivForward.setChecked(true);
            binding.ivBackWord.setChecked(false);
            if (dualFragment != null)
                dualFragment.onDualDealEraser(false);
        }
        // Runs after every branch, including tab and eraser clicks and ids that match none.
        if (onDualEditChangedListener != null) onDualEditChangedListener.changed();

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment instance through ViewModelProvider(this).
        dualViewMode = new ViewModelProvider(this).get(DualViewMode.class);
        // getArguments() returns null unless arguments were set, and this line would then throw,
        // so build the fragment with newInstance.
        isEdit = getArguments().getBoolean(IS_EDIT_IJ, false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the bean once and keeps the builder. A non-null bean supplies the edit-mode starting
     * distance and strength, both in fields for initView and in the static Constant values read by
     * updateMixModeUI. A null bean leaves earlier values untouched.
     */
    public void setIJpegBean0210Builder(IJpegBean0210Builder builder) {
        this.builder = builder;
        iJpegBean = builder.build();
        if (iJpegBean != null) {
            fusionDistance = iJpegBean.getOffset_adjustment();
            fusionStrength = iJpegBean.getFusion_intensity_ratio();
            Constant.EDIT_CONFUSION_STRENGTH = fusionStrength;
            Constant.EDIT_CONFUSION_DISTANCE = fusionDistance;
            LogUtils.d("fusionDistance = " + fusionDistance + ", fusionStrength = " + fusionStrength);
        }
    }

    /**
     * May be set to null; every call site checks before notifying.
     */
    public void setOnDualEditChangedListener(OnDualEditChangedListener onDualEditChangedListener) {
        this.onDualEditChangedListener = onDualEditChangedListener;
    }

    /**
     * Rotates each direct child of clFusionMode, plus the two tab layouts and the two strength
     * texts, by orientation degrees; the sliders are not rotated. binding must already be
     * inflated.
     */
    public void updateOrientation(int orientation) {
        int childCount = binding.clFusionMode.getChildCount();
        for (int i = 0; i < childCount; i++) {
            binding.clFusionMode.getChildAt(i).setRotation(orientation);
        }
        binding.llMixStrength.setRotation(orientation);
        binding.llMixDistance.setRotation(orientation);
        binding.mtFusionStrength.setRotation(orientation);
        binding.tvFusionStrengthProgress.setRotation(orientation);
    }

    /**
     * Wires the clickable views to onClick, then places the mode icon and the sliders for the
     * persisted mode. Unlike updateMixModeUI, it marks only the selected icon. In edit mode it
     * takes strength and distance from the bean fields rather than from Constant or MMKV.
     */
    private void initView() {
        binding.ivFusionRgb.setOnClickListener(this);
        binding.ivFusionIr.setOnClickListener(this);
        binding.ivFusionMix.setOnClickListener(this);
        binding.ivFusionPip.setOnClickListener(this);
        binding.ivFusionSpo.setOnClickListener(this);
        binding.llMixStrength.setOnClickListener(this);
        binding.llMixDistance.setOnClickListener(this);
        binding.aiAuto.setOnClickListener(this);
        binding.ivBackWord.setOnClickListener(this);
        binding.ivForward.setOnClickListener(this);
        binding.ivCleanGlass.setOnClickListener(this);
        binding.ivEraser.setOnClickListener(this);
        // The auto-align toggle is hidden in edit mode, which matches dealAutoAlign's early return
        // there.
        if (isEdit) {
            binding.aiAuto.setVisibility(View.GONE);
        }
        String fusionMode;
        if (isEdit) {
            fusionMode = MMKVUtil.getInstance().getString("IJ_MIX_MODE", "MODE_MIX");
        } else {
            fusionMode = MMKVUtil.getInstance().getString("mix_mode", "MODE_MIX");
        }

        if (fusionMode.equals("MODE_MIX")) {
            binding.ivFusionMix.setBackgroundResource(R.mipmap.icon_mix_selected);
            float fusionStrength = 0;
            if (isEdit) {
                fusionStrength = this.fusionStrength;
            } else {
                fusionStrength = MMKVUtil.getInstance().getFloat("MIX_FUSION_STRENGTH", 3.1f);
            }
            // Same clamp as in updateMixModeUI: a stored 3.5 becomes 3.1, giving 100 on both the
            // label and the thumb.
            if (fusionStrength > 3.1f) fusionStrength = 3.1f;
            int intFusionStrength = (int) ((fusionStrength / 3.1f) * 100);
            binding.tvFusionStrengthProgress.setText(String.format(percent, intFusionStrength));
            // 设置分段起始点
            //自主定义初始值
            binding.rsFusionStrength.setRange(0, 100);
            binding.rsFusionStrength.setProgress(intFusionStrength);

            float mProgressValue = 0;
            if (isEdit) {
                mProgressValue = this.fusionDistance;
            } else {
                mProgressValue = MMKVUtil.getInstance().getFloat("MIX_FUSION_DISTANCE", 133);
            }
            // MIX and SPO both use a distance range of 8 to 143, with 133 as the stored default.
            float min = 8;
            float max = 143;
            // 设置分段起始点
            //自主定义初始值
            binding.rsFusionDistance.setRange(min, max);
            binding.rsFusionDistance.setProgress(mProgressValue);

        } else if (fusionMode.equals("SINGLE_VL")) {
            binding.ivFusionRgb.setBackgroundResource(R.mipmap.icon_rgb_selected);
        } else if (fusionMode.equals("SINGLE_IR")) {
            binding.ivFusionIr.setBackgroundResource(R.mipmap.icon_ir_selected);
        } else if (fusionMode.equals("MODE_VL_IN_IR")) {
            binding.ivFusionPip.setBackgroundResource(R.mipmap.icon_pip_selected);
        } else if (fusionMode.equals("MODE_SPO")) {
            float fusionStrength = 0;
            if (isEdit) {
                fusionStrength = this.fusionStrength;
            } else {
                fusionStrength = MMKVUtil.getInstance().getFloat("SPO_FUSION_STRENGTH", 20);
            }
            binding.ivFusionSpo.setBackgroundResource(R.mipmap.icon_sop_selected);
            // SPO strength is shown inverted: a strength of 20 shows as 80 on both the label and
            // the thumb.
            binding.tvFusionStrengthProgress.setText(String.format(percent, (int) (100.0f - fusionStrength)));
            // 设置分段起始点
            //自主定义初始值
            binding.rsFusionStrength.setRange(0, 100);
            binding.rsFusionStrength.setProgress(100.0f - fusionStrength);

            int min = 8;
            int max = 143;
            float mProgressValue = 0;
            if (isEdit) {
                mProgressValue = this.fusionDistance;
            } else {
                mProgressValue = MMKVUtil.getInstance().getFloat("SPO_FUSION_DISTANCE", 133);
            }
            // 设置分段起始点
            //自主定义初始值
            binding.rsFusionDistance.setRange(min, max);
            binding.rsFusionDistance.setProgress(mProgressValue);
        }
        // The mode is read on every move, so this one slider means MIX strength or SPO strength
        // depending on the last mode saved.
        binding.rsFusionStrength.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                String fusionMode;
                if (isEdit) {
                    fusionMode = MMKVUtil.getInstance().getString("IJ_MIX_MODE", "MODE_MIX");
                } else {
                    fusionMode = MMKVUtil.getInstance().getString("mix_mode", "MODE_MIX");
                }
                if ("MODE_MIX".equals(fusionMode)) {
                    // Maps slider 0..100 to 0..3.1, the inverse of the (s / 3.1) * 100 used when
                    // placing the thumb: position 50 gives 1.55.
                    float mixStrength = 0.031f * leftValue;
                    LogUtils.d("MixStrength====" + mixStrength);
                    dualViewMode.setMixStrength(mixStrength);
                    // Only user drags are saved. The MIX key is written in both live and edit
                    // mode; edit mode also updates the Constant value.
                    if (isFromUser) {
                        MMKVUtil.getInstance().putFloat("MIX_FUSION_STRENGTH", mixStrength);
                        if (isEdit) {
                            Constant.EDIT_CONFUSION_STRENGTH = mixStrength;
                        }
                    }
                    if (onDualEditChangedListener != null) {
                        onDualEditChangedListener.mixIntensityChanged(mixStrength);
                    }
                } else if ("MODE_SPO".equals(fusionMode)) {
                    // Inverted again: position 80 gives an SPO strength of 20, the value saved and
                    // reported.
                    spoMixValue = 100 - leftValue;
                    dualViewMode.setSpoStrength(spoMixValue);
                    if (isFromUser) {
                        if (isEdit) {
                            Constant.EDIT_CONFUSION_STRENGTH = spoMixValue;
                        }
                        MMKVUtil.getInstance().putFloat("SPO_FUSION_STRENGTH", spoMixValue);
                    }
                    if (onDualEditChangedListener != null) {
                        onDualEditChangedListener.spoIntensityChanged(spoMixValue);
                    }
                }
                // The label shows the raw slider position, not the mapped strength: 50 rather than
                // 1.55.
                binding.tvFusionStrengthProgress.setText(String.format(percent, (int) leftValue));
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                //不用动
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                //不用动
            }
        });

        binding.rsFusionDistance.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The view model and listener get the value after
                // DualCommonUtils.mixDistanceFormula, while storage and Constant keep the raw
                // slider position, so setProgress can put it back later.
                float distance = DualCommonUtils.mixDistanceFormula(leftValue);
                dualViewMode.setMixDistance(distance);
                if (onDualEditChangedListener != null) {
                    onDualEditChangedListener.onDistanceChanged(distance);
                }
                // Only user drags are persisted. The mode picks the MIX or SPO key; other modes
                // store nothing, although edit mode still updates Constant.
                if (isFromUser) {
                    String fusionMode;
                    //记录到编辑模式的变量
                    if (isEdit) {
                        Constant.EDIT_CONFUSION_DISTANCE = leftValue;
                        fusionMode = MMKVUtil.getInstance().getString("IJ_MIX_MODE", "MODE_MIX");
                    } else {
                        fusionMode = MMKVUtil.getInstance().getString("mix_mode", "MODE_MIX");
                    }

                    if ("MODE_MIX".equals(fusionMode)) {
                        MMKVUtil.getInstance().putFloat("MIX_FUSION_DISTANCE", leftValue);
                    } else if ("MODE_SPO".equals(fusionMode)) {
                        MMKVUtil.getInstance().putFloat("SPO_FUSION_DISTANCE", leftValue);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                //不用动
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                //不用动
            }
        });
        /**
         * 记录画笔范围
         */
        binding.rsbPenSize.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Pen size reaches dualFragment as a float but is truncated into Constant.penSize,
                // so 12.7 becomes 12.
                if (dualFragment != null)
                    dualFragment.reDrawPenSize(leftValue);
                Constant.penSize = (int) leftValue;
                LogUtils.d("rsbPenSize leftValue = " + leftValue);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                LogUtils.d("rsbPenSize onStopTrackingTouch = ");
                // Releasing the thumb hides the size preview circle.
                if (dualFragment != null)
                    dualFragment.hidePenSizeCircleView();
            }
        });
    }

    /**
     * Declares two methods with the same names as the calls this fragment makes on dualFragment.
     */
    public interface onDualDealEraserListener{
        void onDualDealEraser(boolean isEarser);
        void clear();
    }
}
