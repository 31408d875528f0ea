/*
 * Displays the app version, firmware version and serial number in SuperTextView rows, hiding the
 * firmware and serial rows when their values are empty. getContentView binds the layout, initData
 * fills the rows and subscribes to a SENSOR_INFO event, and initView wires the headbar to close
 * the screen and the app-version row to an EmptyClickListener. updateVersionInfo reads both device
 * values from PublicModuleInfoUtils on each call, so it can refresh the rows after the first fill.
 */
package com.dalvitro.settingmodule.help;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.UniversalActivityBinding;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.PublicModuleInfoUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import feedback.ui.EmptyClickListener;

import views.ViewFinder;

import listeners.LiveDataObserver;

@Route(path = "/setting/VersionInfoActivity")
public class VersionInfoActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Created once in the constructor and attached to the app-version row in initView.
     */
    public final EmptyClickListener clickListener;

    public UniversalActivityBinding binding;

    public VersionInfoActivity() {
        MMKV.defaultMMKV();
        clickListener = new EmptyClickListener();
    }

    /**
     * Each value counts as empty when null or zero-length; an empty value hides its row, otherwise
     * the row is shown with the value as its right-hand text.
     */
    public final void updateVersionInfo() {

        String firmwareVer = PublicModuleInfoUtils.getInstance().getFirmwareVersion();
        String snCode = PublicModuleInfoUtils.getInstance().getSnCode();
        if (StringUtils.isEmpty(firmwareVer)) {
            binding.stFirmwareVer.setVisibility(View.GONE);
        } else {
            binding.stFirmwareVer.setVisibility(View.VISIBLE);
            binding.stFirmwareVer.setRightString(firmwareVer);
        }
        if (StringUtils.isEmpty(snCode)) {
            binding.stSNCode.setVisibility(View.GONE);
        } else {
            binding.stSNCode.setVisibility(View.VISIBLE);
            binding.stSNCode.setRightString(snCode);
        }

    }


    @Override
    public final void updateFonts() {

    }

    @Override
    public final void onClickListener(final SuperTextView superTextView) {

    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_version_info, null, false);
        // Five children are checked in order and id tracks the last one tried, so a missing view
        // is named in the exception; tvTitle must exist but is not kept in the binding.
        int id = com.dalvitro.settingmodule.R.id.stAppVer;
        SuperTextView stAppVer = (SuperTextView) ViewFinder.findChildViewById(view, id);
        if (stAppVer != null) {
            id = com.dalvitro.settingmodule.R.id.stFirmwareVer;
            SuperTextView stFirmwareVer = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (stFirmwareVer != null) {
                id = com.dalvitro.settingmodule.R.id.stHeadbar;
                RelativeLayout stHeadbar = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                if (stHeadbar != null) {
                    id = com.dalvitro.settingmodule.R.id.stSNCode;
                    SuperTextView stSNCode = (SuperTextView) ViewFinder.findChildViewById(view, id);
                    if (stSNCode != null) {
                        id = com.dalvitro.settingmodule.R.id.tvTitle;
                        if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            binding = new UniversalActivityBinding(root, stAppVer, stFirmwareVer, stHeadbar, stSNCode);
                            return root;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The app version is set only here, while the firmware and serial rows go through
        // updateVersionInfo, which can be called again.
        binding.stAppVer.setRightString(AppUtils.getAppVersionName());

        updateVersionInfo();
        // Observation is tied to this activity's lifecycle, so events stop reaching the observer
        // once it is destroyed.
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, new LiveDataObserver(this, 2));

    }

    @Override
    public final void initView() {
        // The whole headbar container acts as the back button.
        binding.stHeadbar.setOnClickListener(view -> finish());
        binding.stAppVer.setOnClickListener(clickListener);
    }
}
