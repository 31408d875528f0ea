/*
 * Shows a picture-settings bar of rotate, mirror, brightness, contrast, font-color and ruler items
 * that change how the live image is displayed. Settings are kept in MMKV and announced through
 * LiveEventBus events, and other components read the new values from MMKV. Each nav item stores
 * its on/off state as a "selected" or "unselected" string tag. A tap flips that tag, recolors the
 * item and then runs the branch that matches the item id. The brightness and contrast seek bars
 * save their value only when the finger lifts. The ruler works by showing or hiding a child
 * SwitchFragment. The view binding must exist before initView and initData run, because both read
 * it.
 */
package com.dalvitro.previewmodule.rs300;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import databinding.PictureSettingBinding;
import app.utils.AppUtils2;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.baselibrary.SwitchFragment;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.baselibrary.util.TakeVideoHelper;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.ViewSource;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.gartelor.commonlibrary.view.rangeseekbar.OnRangeChangedListener;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.dalvitro.previewmodule.R;
import com.dalvitro.previewmodule.UsbIRFragment;
import com.dalvitro.previewmodule.dual.MediaRecordManager;
import com.dalvitro.previewmodule.listener.CheckedCallback;
import com.dalvitro.previewmodule.listener.IJpegBean0210Builder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * P2L and P2LD models use a 0–100 range and "P2L_"-prefixed keys for brightness and contrast.
 * Every other model uses 0–255 and the plain keys.
 */
public class PictureSettingFragment extends BaseFragment {
    /**
     * Holds every persisted setting here. The mirror flag is read back from it on each use rather
     * than cached.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Read only by dealRuler for IJPEG sources. When it is null, the high-image ruler check is
     * skipped.
     */
    private IJpegBean0210Builder builder;
    /**
     * Loaded by mirrorDefault and used only to seed the mirror item's tag in bindItemNav, so
     * mirrorDefault has to run first.
     */
    private boolean defaultMirrorState;
    /**
     * The current rotation as a RotateFlipIRDegree string. rotate advances it only when the change
     * is allowed.
     */
    private String defaultDegree;
    /**
     * A format string with one integer argument, filled by showTextBy. It must be loaded before
     * the first label is drawn.
     */
    private String percent;
    /**
     * Set through setCMDDataServiceComplete. It is dereferenced in the mirror branch on P2
     * devices, so it must be set before a mirror tap there.
     */
    private UsbIRFragment usbIRFragment;
    /**
     * Raw seek bar value in the model's range, saved to MMKV when tracking stops or on reset.
     */
    private int brightnessValue;
    private int ratioValue;
    private SwitchFragment switchFragment;
    /**
     * Told in onResume when the ruler is forced off.
     */
    private CheckedCallback<String, Boolean> checkedCallback;
    /**
     * SENSOR by default. IJPEG changes which pseudo-color key dealRuler reads and adds the builder
     * check.
     */
    private ViewSource viewSource = ViewSource.SENSOR;
    private PictureSettingBinding binding;

    // 用于存储所有需要响应方向变化的导航项
    private final List<LinearLayout> itemNavList = new ArrayList<>();

    // 初始化底部导航项的方法
    private void bindItemNav() {
        // Every child of bottomNav is cast to LinearLayout. The mirror item starts from the stored
        // mirror flag and all others start unselected, so mirrorDefault must have run before this.
        int childCount = binding.bottomNav.getChildCount();
        for (int i = 0; i < childCount; i++) {
            LinearLayout itemNav = (LinearLayout) binding.bottomNav.getChildAt(i);
            if (itemNav.getId() == R.id.mirror) {
                itemNav.setTag(defaultMirrorState ? "selected" : "unselected");
            } else {
                itemNav.setTag("unselected");
            }
            itemNav.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    onSelected(itemNav);
                }
            });
            // 将导航项添加到列表中
            itemNavList.add(itemNav);
        }
    }

    /**
     * The argument bundle is empty. Source, callbacks and the fragment reference are supplied
     * later through the setters.
     */
    public static PictureSettingFragment newInstance() {
        Bundle args = new Bundle();
        PictureSettingFragment rs300SettingFragment = new PictureSettingFragment();
        rs300SettingFragment.setArguments(args);
        return rs300SettingFragment;
    }

    /**
     * The observer is tied to this fragment's lifecycle. Only a true value hides the ruler; false
     * is ignored.
     */
    private void dealLiveEventBus() {
        LiveEventBus.get("UPDATE_RULER_UI", Boolean.class)
                .observe(this, aBoolean -> {
                    if (aBoolean) {
                        refreshRuler();
                    }
                });
    }

    /**
     * Passing jump=false skips the pseudo-color and IJPEG checks, so this always deselects the
     * icon and hides the ruler fragment.
     */
    private void refreshRuler() {
        dealRuler(false, false);
    }

    private Fragment mirroFragment;

    /**
     * Colors the mirror text white when the stored flag is on and D4D9DE when it is off.
     */
    private void mirrorDefault() {
        defaultMirrorState = mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
        boolean mirror = defaultMirrorState;
        binding.imgMirror.setSelected(mirror);
        binding.tvMirror.setTextColor(mirror ? getResources().getColor(com.gartelor.reslibrary.R.color.white, null) : getResources().getColor(com.gartelor.reslibrary.R.color.color_D4D9DE, null));
    }

    /**
     * Restores the model default, updates the bar and label, then persists and posts true so
     * listeners reload from MMKV. The view argument is unused.
     */
    void handleBrightnessReset(View view) {
        if (AppUtil.isP2L() || AppUtil.isP2LD()) {
            brightnessValue = Constant.P2L_VIEW_BRIGHTNESS_DEF;
        } else {
            brightnessValue = Constant.VIEW_BRIGHTNESS_DEF;
        }
        binding.brightnessSeekbar.setProgress(brightnessValue);
        binding.brightnessProgress.setText(showTextBy(brightnessValue));

        mmkv.encode(AppUtil.isP2L() || AppUtil.isP2LD() ? "P2L_VIEW_BRIGHTNESS" : "VIEW_BRIGHTNESS",
                brightnessValue);
        LiveEventBus.get("VIEW_BRIGHTNESS").post(true);
    }

    /**
     * Mirrors handleBrightnessReset for contrast, using the contrast keys and defaults.
     */
    void handleContrastReset(View view) {
        if (AppUtil.isP2L() || AppUtil.isP2LD()) {
            ratioValue = Constant.P2L_VIEW_CONTRAST_DEF;
        } else {
            ratioValue = Constant.VIEW_CONTRAST_DEF;
        }
        mmkv.encode(AppUtil.isP2L() || AppUtil.isP2LD() ? "P2L_VIEW_CONTRAST" : "VIEW_CONTRAST",
                ratioValue);
        binding.ratioSeekbar.setProgress(ratioValue);
        binding.ratioProgress.setText(showTextBy(ratioValue));

        LiveEventBus.get("VIEW_CONTRAST").post(true);
    }

    /**
     * Deselects the font-color icon and greys its label when the color panel closes. The posted
     * value is not read.
     */
    void handleColorPanelDismissed(Boolean aBoolean) {
        binding.imgFontColor.setSelected(false);
        notifyTextColor(binding.tvFontColor,false);
    }


    /**
     * The P2LD picture-in-picture guard runs before the tag flips, so a refused brightness or
     * contrast tap leaves the item's state untouched.
     */
    private void onSelected(LinearLayout itemNav) {
        String mode = mmkv.decodeString("mix_mode");
        if (AppUtil.isP2LD() && "MODE_VL_IN_IR".equals(mode)) {
            if (itemNav.getId() == R.id.ratio || itemNav.getId() == R.id.brightness) {
                ToastUtils.showShort(getString(com.gartelor.reslibrary.R.string.pip_mode_does_not_support_brightness_and_contrast_adjustment));
                return;
            }
        }
        // An "unselected" tag means this tap turns the item on. The tag must be non-null, which
        // bindItemNav ensures.
        boolean selected = itemNav.getTag().equals("unselected");
        itemNav.setTag(selected ? "selected" : "unselected");
        toggleItem(itemNav, selected);

        if (itemNav.getId() == R.id.rotate) {//rotate
            rotate();
        } else if (itemNav.getId() == R.id.mirror) {//mirror
            // On P2 devices, mirroring waits for the command data service. The item is greyed and
            // a toast explains why.
            if (AppUtil.isP2() && !usbIRFragment.isCMDDataServiceComplete) {
                toggleItem(itemNav, false);
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.cmd_service_processing_notice);
                return;
            }

            // The new flag is the negation of the stored one, not the item tag. For example,
            // stored false becomes true, true is posted, and the icon is then selected from the
            // stored value.
            mmkv.encode("ROTATE_FLIP_IR_LEFT_RIGHT", !mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false));
            LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT").post(mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false));
            boolean bool = mmkv.decodeBool("ROTATE_FLIP_IR_LEFT_RIGHT", false);
            if (bool) {
                binding.imgMirror.setSelected(true);
            } else {
                binding.imgMirror.setSelected(false);
            }
        } else if (itemNav.getId() == R.id.brightness) {//brightness
            // Hides the contrast field and the ruler first, then flips the brightness field: GONE
            // becomes VISIBLE and VISIBLE becomes GONE.
            updateOtherView(itemNav.getId());
            setVisible(binding.brightnessField, binding.brightnessField.getVisibility() == View.GONE);
            binding.imgRatio.setSelected(!(binding.brightnessField.getVisibility() == View.GONE));
        } else if (itemNav.getId() == R.id.ratio) {//ratio
            updateOtherView(itemNav.getId());
            setVisible(binding.ratioField, binding.ratioField.getVisibility() == View.GONE);
            binding.imgBrightness.setSelected(!(binding.ratioField.getVisibility() == View.GONE));
        } else if (itemNav.getId() == R.id.fontColor) {//font color
            // Sends the current viewSource with color_panel_show. The close comes back on
            // color_panel_dismiss and is handled by handleColorPanelDismissed.
            LogUtils.d("open  fontColor COLOR_PANEL_SHOW");
            LiveEventBus.get("color_panel_show").post(viewSource);
        }  else if(itemNav.getId() == R.id.llRulerField){//ruler
            // On P2LD in SINGLE_VL mode with a SENSOR source there is no ruler. A missing mix_mode
            // counts as MODE_MIX.
            if (AppUtil.isP2LD() && "SINGLE_VL".equals(MMKVUtil.getInstance().getString("mix_mode", "MODE_MIX")) && viewSource == ViewSource.SENSOR) {
                ToastUtils.showShort(getString(com.gartelor.reslibrary.R.string.rgb_not_ruler));
                toggleItem(binding.llRulerField, false);
                return;
            }
            LogUtils.d("open llRulerField");
            // A tap that turned the item on passes toggle=true. jump=true enables the refusal
            // checks.
            dealRuler(selected,true);

            updateOtherView(itemNav.getId());
        }
    }

    /**
     * toggle says whether the ruler should be visible. jump marks a user tap and is the only case
     * in which the pseudo-color or IJPEG checks can refuse.
     */
    private void dealRuler(boolean toggle,boolean jump){
        LogUtils.d("toggle = "+toggle);
        if (!toggle) {
            binding.imgRuler.setSelected(false);
        }

        // Picks the key by source: IJPEG reads IJ_CURRENT_PSEUDO_COLOR_MODE, P2LD reads
        // CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL, and anything else reads CURRENT_PSEUDO_COLOR_MODE.
        // An absent key means YP0100.
        ValrirelType currentPseudoMode =  viewSource == ViewSource.IJPEG?
                AppUtils2.stringToValrirelType(mmkv.decodeString("IJ_CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue())):
                AppUtil.isP2LD() ? AppUtils2.stringToValrirelType(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue()))
                :AppUtils2.stringToValrirelType(mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue()));
        // With YP0100 or YP0200 a user tap is refused with a toast, and no fragment transaction is
        // started.
        if ((currentPseudoMode == ValrirelType.YP0100 || currentPseudoMode == ValrirelType.YP0200) && jump) {
            binding.imgRuler.setSelected(false);
            AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.pseudo_no_ruler);
            return;
        }
        if (this.viewSource == ViewSource.IJPEG) {
            // An IJPEG image that is not P2LD-type, viewed while zoom is in use, gets no ruler.
            if ((builder != null && !MyIJpegUtils.isP2lDIjpeg(builder.build()) && AppUtil.isUseZetaZoom()) &&jump) {
                binding.imgRuler.setSelected(false);
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.high_image_no_rule);
                return;
            }
        }
        // The child fragment manager keeps the ruler fragment scoped to this fragment and its
        // container.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        LogUtils.d("binding.llRulerField.getTag().toString() = " + binding.llRulerField.getTag().toString() + ", toggle = " + toggle);
        // The first selected tap adds the ruler fragment to the container. A later selected tap
        // while it is already added shows it again.
        if ("selected".equals(binding.llRulerField.getTag().toString()) && toggle) {
            LogUtils.d("binding.llRulerField.getTag().toString() =   " + "+ (!switchFragment.isAdded())" + !switchFragment.isAdded());
            if (!switchFragment.isAdded()) {
                ft.add(R.id.flSwitchContainer, switchFragment);
                ft.commit();
            } else {// 选中且已添加，重新显示
                ft.show(switchFragment);
                ft.commit();
            }
        } else {
            // Every other case hides the ruler fragment rather than removing it, so it stays added
            // and the next selected tap only shows it.
            binding.imgRuler.setSelected(false);
            ft.hide(switchFragment);
            ft.commit();
        }
    }

    /**
     * Uses GONE, not INVISIBLE, so a hidden field frees its layout space. The visibility tests
     * elsewhere compare against GONE.
     */
    private void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setupBrightnessRatio() {
        if (AppUtil.isP2L() || AppUtil.isP2LD()) {
            // Step 1 gives whole-number values. The 0–100 range matches the percent label
            // directly.
            binding.brightnessSeekbar.setRange(0, 100, 1f);
            binding.ratioSeekbar.setRange(0, 100, 1f);
        } else {
            binding.brightnessSeekbar.setRange(0, 255, 1f);
            binding.ratioSeekbar.setRange(0, 255, 1f);
        }
        binding.brightnessSeekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Only user drags update the stored value and label.
                if (isFromUser) {
                    // The float is truncated toward zero, so 127.8 becomes 127.
                    brightnessValue = Float.valueOf(leftValue).intValue();
                    binding.brightnessProgress.setText(showTextBy(leftValue));
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Persisting and posting only on release keeps listeners from reloading on every
                // drag step.
                mmkv.encode(AppUtil.isP2L() || AppUtil.isP2LD() ? "P2L_VIEW_BRIGHTNESS" : "VIEW_BRIGHTNESS",
                        brightnessValue);
                LiveEventBus.get("VIEW_BRIGHTNESS").post(true);
            }
        });
        binding.ratioSeekbar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                if (isFromUser) {
                    ratioValue = Float.valueOf(leftValue).intValue();
                    binding.ratioProgress.setText(showTextBy(leftValue));
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                mmkv.encode(AppUtil.isP2L() || AppUtil.isP2LD() ? "P2L_VIEW_CONTRAST" : "VIEW_CONTRAST",
                        ratioValue);
                LiveEventBus.get("VIEW_CONTRAST").post(true);
            }
        });
        //set default value
        brightnessValue = mmkv.decodeInt((AppUtil.isP2L() || AppUtil.isP2LD() ?
                        "P2L_VIEW_BRIGHTNESS" : "VIEW_BRIGHTNESS"),
                AppUtil.isP2L() || AppUtil.isP2LD() ?
                        Constant.P2L_VIEW_BRIGHTNESS_DEF : Constant.VIEW_BRIGHTNESS_DEF);
        binding.brightnessSeekbar.setProgress(brightnessValue);
        binding.brightnessProgress.setText(showTextBy(brightnessValue));

        ratioValue = mmkv.decodeInt((AppUtil.isP2L() || AppUtil.isP2LD() ?
                        "P2L_VIEW_CONTRAST" : "VIEW_CONTRAST"),
                AppUtil.isP2L() || AppUtil.isP2LD() ?
                        Constant.P2L_VIEW_CONTRAST_DEF : Constant.VIEW_CONTRAST_DEF);
        binding.ratioSeekbar.setProgress(ratioValue);
        binding.ratioProgress.setText(showTextBy(ratioValue));
    }

    /**
     * The value is converted to a percent by parseValue, cast to int and placed into the progress
     * format.
     */
    private String showTextBy(float text) {
        return String.format(percent, (int) parseValue(text));
    }

    /**
     * P2L and P2LD values are already percentages. Others scale from 0–255 and round with the "0"
     * pattern, so 128 gives 50.196, which becomes "50" and then 50, while 255 gives 100.
     */
    private float parseValue(float text) {
        if(AppUtil.isP2L() || AppUtil.isP2LD()){
            return text;
        }
        DecimalFormat decimalFormat = new DecimalFormat("0");// round to a whole percent
        return Float.parseFloat(decimalFormat.format(text / 255.0f * 100));
    }


    private void rotate() {
        // The cycle is 0→90→180→270→0. Any other or null defaultDegree also moves to 0.
        String nextDegree = RotateFlipIRDegree.DEGREE_0.toString();
        if (RotateFlipIRDegree.DEGREE_0.toString().equals(defaultDegree)) {
            nextDegree = RotateFlipIRDegree.DEGREE_90.toString();
        } else if (RotateFlipIRDegree.DEGREE_90.toString().equals(defaultDegree)) {
            nextDegree = RotateFlipIRDegree.DEGREE_180.toString();
        } else if (RotateFlipIRDegree.DEGREE_180.toString().equals(defaultDegree)) {
            nextDegree = RotateFlipIRDegree.DEGREE_270.toString();
        }
        // Each clause pairs a current degree with the one next value it permits. For example, from
        // 0 the next value is 90, not 180, so the first clause matches and rotation is refused
        // with a toast.
        if (TakeVideoHelper.getInstance().isRecording()) {
            //cannot rotate while recoding except rotation 180
            if((RotateFlipIRDegree.DEGREE_0.toString().equals(defaultDegree) && !nextDegree.equals(RotateFlipIRDegree.DEGREE_180.toString()))
                || (RotateFlipIRDegree.DEGREE_180.toString().equals(defaultDegree) && !nextDegree.equals(RotateFlipIRDegree.DEGREE_0.toString()))
                || (RotateFlipIRDegree.DEGREE_90.toString().equals(defaultDegree) && !nextDegree.equals(RotateFlipIRDegree.DEGREE_270.toString()))
                || (RotateFlipIRDegree.DEGREE_270.toString().equals(defaultDegree) && !nextDegree.equals(RotateFlipIRDegree.DEGREE_90.toString()))) {
                AppUtil.showCenterToast(BaseApplication.getInstance().getResources().getString(com.gartelor.reslibrary.R.string
                        .recoding_cannot_change));
                LogUtils.e("is recording, forbidden rotate");
                return;
            }
        }

        // On P2LD, any rotation is refused while MediaRecordManager is recording.
        if (AppUtil.isP2LD() && MediaRecordManager
                .getInstance().isRecording()) {
            AppUtil.showCenterToast(BaseApplication.getInstance().getResources().getString(com.gartelor.reslibrary.R.string.recoding_cannot_change));
            LogUtils.e("is recording, dual forbidden rotate");
            return;
        }
        // defaultDegree changes only after every check passes, so a refused tap keeps the old
        // angle for the next attempt.
        defaultDegree = nextDegree;
        LiveEventBus.get("ROTATE_FLIP_IR_DEGREE").post(nextDegree);
    }

    /**
     * Brightness or contrast hides the other field and the ruler. The ruler hides both fields.
     * Each path also deselects the related icon.
     */
    private void updateOtherView(int id) {
        if (id == R.id.brightness) {
            binding.imgBrightness.setSelected(false);
            if (binding.ratioField.getVisibility() == View.VISIBLE)
                setVisible(binding.ratioField, false);
            dealRuler(false,false);

        } else if (id == R.id.ratio) {
            binding.imgRatio.setSelected(false);
            if (binding.brightnessField.getVisibility() == View.VISIBLE)
                setVisible(binding.brightnessField, false);
            dealRuler(false,false);

        }  else if(id == R.id.llRulerField){
            binding.imgBrightness.setSelected(false);
            if (binding.ratioField.getVisibility() == View.VISIBLE)
                setVisible(binding.ratioField, false);
            binding.imgRatio.setSelected(false);
            if (binding.brightnessField.getVisibility() == View.VISIBLE)
                setVisible(binding.brightnessField, false);
        }
    }

    /**
     * ImageView children take the selected state. Every other child is cast to MarqueeTextView,
     * and its color changes unless its text equals the rotate or gain-switch label.
     */
    private void toggleItem(LinearLayout layout, boolean select) {
        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = layout.getChildAt(i);
            if (childView instanceof ImageView) {
                childView.setSelected(select);
            } else {
                MarqueeTextView textView = (MarqueeTextView) childView;
                if (textView.getText().equals(getString(com.gartelor.reslibrary.R.string.rotate))||
                        textView.getText().equals(getString(com.gartelor.reslibrary.R.string.gain_state_switch))) {
                    // these labels keep their color
                } else {
                    notifyTextColor((MarqueeTextView) childView,select);
                }
            }
        }
    }

    /**
     * White marks selected and D4D9DE marks unselected, the same pair mirrorDefault and resetRuler
     * use.
     */
    private void notifyTextColor(MarqueeTextView childView,boolean select) {
        childView.setTextColor(select ? getResources().getColor(com.gartelor.reslibrary.R.color.white, null) : getResources().getColor(com.gartelor.reslibrary.R.color.color_D4D9DE, null));
    }

    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The view is inflated without attaching it to the container. The binding is kept because
        // every other method reaches its views through it.
        View inflate = inflater.inflate(R.layout.fragment_settting_picture, container, false);
        binding = PictureSettingBinding.bind(inflate);
        return binding.getRoot();
    }

    @Override
    public void initData(Context c) {
        // Loaded before setupBrightnessRatio, because that method formats labels with it.
        percent = getString(com.gartelor.reslibrary.R.string.progerss);
        setupBrightnessRatio();
        mirrorDefault();
        bindItemNav();
        // Read after the nav is bound. rotate starts its cycle from this value.
        defaultDegree = AppUtil.getDefRotateFlipIRDegree();

        //色板控制相关
        LiveEventBus.get("color_panel_dismiss", Boolean.class).observe(this,this::handleColorPanelDismissed);

        // The typeface is created from the asset on each initData call and applied only to the two
        // field titles.
        Typeface tf = Typeface.createFromAsset(c.getAssets(), "fonts/DouyinSansBold.otf"); // 字体文件需置于 assets 目录
        binding.tvBrightness.setTypeface(tf);
        binding.tvRatio.setTypeface(tf);

        dealLiveEventBus();
    }

    @Override
    public void initView(View view) {
        // Both reset buttons restore the model default and broadcast it.
        binding.resetBrightness.setOnClickListener(this::handleBrightnessReset);
        binding.resetRatio.setOnClickListener(this::handleContrastReset);
        binding.fontColor.setVisibility(View.GONE);//hide fontColor
        binding.llRulerField.setTag("unselected");
        // Created here but added to flSwitchContainer only on the first selected ruler tap in
        // dealRuler.
        switchFragment = SwitchFragment.newInstance("RulerSwitchFragment");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the references lets updateOrientation skip the ruler fragment through its null
        // check.
        switchFragment = null;
        mirroFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On P2L or P2 with zoom in use, the ruler is forced off in the tag, icon and text, and
        // the callback is told. The child fragment itself is not hidden here.
        if (AppUtil.isP2L() || AppUtil.isP2()) {
            if (AppUtil.isUseZetaZoom()) {
                binding.llRulerField.setTag("unselected");
                binding.imgRuler.setSelected(false);
                binding.mtRuler.setTextColor(getResources().getColor(com.gartelor.reslibrary.R.color.color_D4D9DE, null));
                if(checkedCallback != null){
                    checkedCallback.onCall(getString(com.gartelor.reslibrary.R.string.pro_ruler), false);
                }
            }
        }
        // Reapplies the stored screen rotation on each resume, using 0 when nothing is stored.
        updateOrientation(MMKVUtil.getInstance().getInt("SCREEN_ROTATE_DEGREE", 0));
    }

    /**
     * Resets only the tag, text color and icon. It is safe to call before the view exists because
     * of the null check.
     */
    public void resetRuler() {
        if (binding != null) {
            binding.llRulerField.setTag("unselected");
            binding.mtRuler.setTextColor(getResources().getColor(com.gartelor.reslibrary.R.color.color_D4D9DE, null));
            binding.imgRuler.setSelected(false);
        }
    }

    /**
     * Collapses both fields and deselects both items. Unlike resetRuler, it has no binding check,
     * so the view must exist.
     */
    public void resetSelected() {
        binding.brightness.setTag("unselected");
        toggleItem(binding.brightness, false);
        binding.brightnessField.setVisibility(View.GONE);
        binding.ratio.setTag("unselected");
        toggleItem(binding.ratio, false);
        binding.ratioField.setVisibility(View.GONE);
    }

    /**
     * Only stores the reference. isCMDDataServiceComplete is read from it at each mirror tap on P2
     * devices.
     */
    public void setCMDDataServiceComplete(UsbIRFragment usbIRFragment) {
        this.usbIRFragment = usbIRFragment;
    }

    public void setCheckedCallback(CheckedCallback<String, Boolean> checkedCallback) {
        this.checkedCallback = checkedCallback;
    }

    public void setViewSource(ViewSource viewSource) {
        this.viewSource = viewSource;
    }

    /**
     * Rotates each bound nav item, both field titles and both progress labels by the same angle,
     * then forwards the angle to the ruler fragment if it exists. Before bindItemNav runs, the
     * item list is empty.
     */
    public void updateOrientation(int degree){
        for(LinearLayout itemNav : itemNavList){
            itemNav.setRotation(degree);
        }
        binding.tvBrightness.setRotation(degree);
        binding.tvRatio.setRotation(degree);
        binding.brightnessProgress.setRotation(degree);
        binding.ratioProgress.setRotation(degree);
        if(switchFragment != null){
            switchFragment.updateOrientation(degree);
        }
    }
}
