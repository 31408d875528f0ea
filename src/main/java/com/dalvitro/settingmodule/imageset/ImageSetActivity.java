/*
 * An Android settings screen for image capture that reads stored preferences from MMKV, shows them
 * on switch rows and a seek bar, and writes changes back through listener objects or, for the
 * capture duration, through its own range callback. getContentView inflates the layout, checks
 * that each required view exists, and wraps them in a DetailPanelBinding. The other overridden
 * methods all read binding, so they depend on getContentView having run first. The MMKV instance,
 * the decimal format and the split-window dialog are shared by the setup code and the callbacks.
 */
package com.dalvitro.settingmodule.imageset;

import app.debug.MiscUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.TemperatureRangeDialog;
import com.gartelor.commonlibrary.view.rangeseekbar.OnRangeChangedListener;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import imageset.listeners.AutoShutterListener;
import imageset.listeners.ContinueCaptureListener;
import imageset.listeners.ImageSetCallbacks;
import imageset.listeners.PhotoAutoShutterListener;
import imageset.listeners.SuperResoPhotoListener;
import imageset.listeners.VideoVoiceShutterListener;

import app.binding.DetailPanelBinding;

import headbar.HeadbarBinding;

import views.ViewFinder;

/**
 * Registered with ARouter under this path, so other modules can open it by path instead of by
 * class, and it receives its own SuperTextView clicks and seek bar changes.
 */
@Route(path = "/setting/ImageSetActivity")
public class ImageSetActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener, OnRangeChangedListener {
    /**
     * Rebuilt on every click of the split-window row, so it holds only the most recent dialog and
     * is null until the first click.
     */
    public TemperatureRangeDialog temperatureRangeDialog;
    /**
     * Shared by initView, initData and onRangeChanged, so every key read or written here comes
     * from the same default MMKV store.
     */
    public final MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Pinning Locale.US keeps '.' as the separator, which Float.parseFloat in onRangeChanged
     * needs; a comma locale would give "1,3" and a NumberFormatException.
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
    /**
     * Last duration from the seek bar after rounding to one decimal, the same value that is
     * stored; it stays 0 until onRangeChanged first runs.
     */
    public float captureDuration;
    /**
     * Views by field: vwLine1 toolbar, vwLine2 capture-duration seek bar, vwLine3 auto shutter,
     * vwLine4 capture duration, vwLine5 continuous capture, vwLine6 and vwLine7 the hidden
     * super-resolution rows, vwLine8 photo auto shutter, settingLayoutClear video shutter sound,
     * vwLineSettingReset date, vwLineSettingUpdate split window, vwLineSettingVersion logo.
     */
    public DetailPanelBinding binding;

    @Override
    public final View findToolbarById() {
        // binding.vwLine1 holds the HeadbarBinding built in getContentView, so this must not run
        // before that method has set binding.
        return (RelativeLayout) ((HeadbarBinding) binding.vwLine1).toolbarLayout;
    }

    /**
     * A labelled block replaces nested ifs: each lookup that returns null breaks out to the throw
     * at the end. Only a successful pass through every check builds binding and returns.
     */
    @Override
    public final View getContentView() {
        // Inflated with no parent and attachToRoot false, so the caller decides where the view is
        // attached.
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_image_set, null, false);
        // Set before each lookup, so when a check fails it still holds the ID of the view that was
        // missing, and the exception message names it.
        int id;
        //逐个查找必需的视图，缺失时抛出异常
        missingView:
        {
            id = com.dalvitro.settingmodule.R.id.advancedImageSettingToolbar;
            View toolbarView = ViewFinder.findChildViewById(view, id);
            if (toolbarView == null) {
                break missingView;
            }
            // The toolbar is bound as soon as it is found; if a later check fails, this binding is
            // simply dropped along with the view.
            HeadbarBinding toolbar = HeadbarBinding.bind(toolbarView);
            id = com.dalvitro.settingmodule.R.id.clImageSetting;
            // Only checked for presence and not passed to the binding, like the divider lines and
            // the waterMarkAndDate container below.
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine1;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine2;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine3;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.divideLine4;
            if (ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.rsbCaptureDuration;
            RangeSeekBar captureDurationBar = (RangeSeekBar) ViewFinder.findChildViewById(view, id);
            if (captureDurationBar == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.stAutoShutter;
            SuperTextView autoShutter = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (autoShutter == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.stCaptureDuration;
            SuperTextView captureDurationText = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (captureDurationText == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.stContinueCapture;
            SuperTextView continueCapture = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (continueCapture == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.stHighPixel;
            SuperTextView highPixel = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (highPixel == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.stHighQuality;
            SuperTextView highQuality = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (highQuality == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.stShutter;
            SuperTextView shutter = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (shutter == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.stVideoVoiceShutter;
            SuperTextView videoVoiceShutter = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (videoVoiceShutter == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.stvDate;
            SuperTextView date = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (date == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.stvSplitWindow;
            SuperTextView splitWindow = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (splitWindow == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.waterMark;
            SuperTextView waterMark = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (waterMark == null) {
                break missingView;
            }
            id = com.dalvitro.settingmodule.R.id.waterMarkAndDate;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingView;
            }
            // The layout's root must be a ConstraintLayout; any other root type would throw
            // ClassCastException here instead of the missing-view exception.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new DetailPanelBinding(root, toolbar, captureDurationBar, autoShutter, captureDurationText,
                    continueCapture, highPixel, highQuality, shutter, videoVoiceShutter, date, splitWindow,
                    waterMark, 0);
            return root;
        }
        // getResourceName turns the numeric ID into its "package:type/name" form, so the error
        // names the view by its layout ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Styles the left-hand label of the listed rows with the app typeface; it dereferences
     * binding, so it must not run before getContentView.
     */
    @Override
    public final void updateFonts() {
        MiscUtils.applyAppTypeface(((SuperTextView) binding.vwLine7).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.vwLine8).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.settingLayoutClear).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.vwLine3).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.vwLineSettingVersion).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.vwLine8).getLeftTextView());
        MiscUtils.applyAppTypeface(((SuperTextView) binding.vwLineSettingReset).getLeftTextView());
    }

    @Override
    public final void initView() {
        setToolbarTitle(getString(com.gartelor.reslibrary.R.string.image_set));

        ((SuperTextView) binding.settingLayoutClear).setSwitchIsChecked(mmkv.decodeBool("VIDEO_VOICE_SHUTTER", true));
        ((SuperTextView) binding.settingLayoutClear).setSwitchCheckedChangeListener(new VideoVoiceShutterListener(this));

        //隐藏照片超分
        ((SuperTextView) binding.vwLine7).setVisibility(View.GONE);
        //照片超分模式（高清详细/高清模糊）
        ((SuperTextView) binding.vwLine6).setVisibility(View.GONE);
        // The stored super-resolution state is still loaded into the hidden row, so its switch
        // matches storage even though the user cannot see it.
        boolean supperReso = mmkv.decodeBool("SUPER_RESO_PHOTO", false);
        ((SuperTextView) binding.vwLine6).setSwitchIsChecked(supperReso);
        ((SuperTextView) binding.vwLine6).setSwitchCheckedChangeListener(new SuperResoPhotoListener(this));

        //照片超分自动快门
        boolean photoAutoShutterState = mmkv.decodeBool("PHOTO_AUTO_SHUTTER_STATE", true);
        ((SuperTextView) binding.vwLine8).setSwitchIsChecked(photoAutoShutterState);
        //自动快门
        boolean autoShutterState = mmkv.decodeBool("AUTO_SHUTTER_STATE", true);
        ((SuperTextView) binding.vwLine3).setSwitchIsChecked(autoShutterState);
        ((SuperTextView) binding.vwLine3).setSwitchCheckedChangeListener(new AutoShutterListener(this));
        //照片超分自动快门监听
        ((SuperTextView) binding.vwLine8).setSwitchCheckedChangeListener(new PhotoAutoShutterListener(this));

        // Continuous capture defaults to off; the same flag decides below whether the duration row
        // and seek bar are shown.
        boolean isSelect = mmkv.decodeBool("CONTINUE_CAPTURE", false);
        //设置SeekBar范围
        ((RangeSeekBar) binding.vwLine2).setRange(0.3f, 5, 0.1f);
        // When the flag is on, nothing here changes their visibility, so they keep whatever
        // visibility the layout gives them.
        if (!isSelect) {
            ((SuperTextView) binding.vwLine4).setVisibility(View.GONE);
            ((RangeSeekBar) binding.vwLine2).setVisibility(View.GONE);
        }
        ((SuperTextView) binding.vwLine5).setSwitchIsChecked(isSelect);
        //连拍设置监听
        ((SuperTextView) binding.vwLine5).setSwitchCheckedChangeListener(new ContinueCaptureListener(this));
        ((SuperTextView) binding.vwLineSettingVersion).setSwitchCheckedChangeListener(new ImageSetCallbacks(this, 0));


        // Date display defaults to off when the key was never written.
        boolean isShow = mmkv.decodeBool("date_show_or_not", false);
        // 是否显示日期
        ((SuperTextView) binding.vwLineSettingReset).setSwitchIsChecked(isShow);
        //日期是否显示
        ((SuperTextView) binding.vwLineSettingReset).setSwitchCheckedChangeListener(new ImageSetCallbacks(this , 1));
        // Defaults to "0" when unset. The click lambda below captures this local value, so the
        // dialog always opens with the value read when initView ran, not with later changes.
        String pipRatio = mmkv.decodeString("split_window_amount", "0");
        ((SuperTextView) binding.vwLineSettingUpdate).setRightString(pipRatio);
        ((SuperTextView) binding.vwLineSettingUpdate).setOnClickListener(v -> {
            // A fresh dialog is created on every click and stored in the field, replacing the
            // previous one.
            temperatureRangeDialog = new TemperatureRangeDialog(this, pipRatio, -1, 2);
            // The same ImageSetCallbacks class also serves the watermark switch (0) and the date
            // switch (1); the three uses differ only by this second argument.
            temperatureRangeDialog.setRangDialogCallBack(new ImageSetCallbacks(this, 2));
            temperatureRangeDialog.show();
        });

    }

    /**
     * The watermark switch state, the seek bar listener and the stored duration (on the bar and,
     * through the listener, the row) are set here rather than in initView.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        ((RangeSeekBar) binding.vwLine2).setOnRangeChangedListener(this);
        ((RangeSeekBar) binding.vwLine2).setProgress(mmkv.decodeFloat("CONTINUE_CAPTURE_DURATION", 0.3f));
        //是否显示水印
        boolean isShow = mmkv.decodeBool("LOGO_WATER_ENABLE", false);
        ((SuperTextView) binding.vwLineSettingVersion).setSwitchIsChecked(isShow);
    }


    /**
     * Takes only leftValue and ignores isFromUser, so programmatic progress changes are stored and
     * displayed the same way as drags.
     */
    @Override
    public final void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        // Filters by ID so the callback ignores changes from any other RangeSeekBar.
        if (view.getId() == com.dalvitro.settingmodule.R.id.rsbCaptureDuration) {
            // The value is rounded by formatting and parsing it again. For example, 1.26 formats
            // to "1.3" and parses to 1.3f, so storage and display never show extra float digits.
            captureDuration = Float.parseFloat(decimalFormat.format(leftValue));
            // Written on every change, not only when tracking stops, so the stored value always
            // matches the bar's current position.
            mmkv.encode("CONTINUE_CAPTURE_DURATION", captureDuration);
            ((SuperTextView) binding.vwLine4).setRightString(captureDuration + "S");

        }
    }

    @Override
    public final void onClickListener(SuperTextView superTextView) {
    }

    /**
     * Start and stop tracking do nothing; the duration is already saved in onRangeChanged for each
     * intermediate value.
     */
    @Override
    public final void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public final void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }
}
