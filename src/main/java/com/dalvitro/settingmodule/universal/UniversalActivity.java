/*
 * Settings screen with language, theme, hidden and watermark rows, built by binding views from the
 * activity_universal layout by hand. getContentView inflates the layout and stores the binding
 * that initView and initData then read, so it must run before them. initView wires the clicks: the
 * language row opens the language route, the theme and hidden rows report to onClickListener, and
 * the watermark switch goes to LogoWaterSwitchListener. initData sets the switch from the
 * LOGO_WATER_ENABLE entry in the default MMKV store.
 */
package com.dalvitro.settingmodule.universal;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.common.baselibrary.base.BaseActivity;
import com.tencent.mmkv.MMKV;

import views.ViewFinder;

import app.binding.UniversalActivityBinding;

import app.settings.LogoWaterSwitchListener;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/setting/UniversalActivity")
public class UniversalActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {

    public final MMKV mmkv = MMKV.defaultMMKV();

    public UniversalActivityBinding binding;

    /**
     * Looks up each required child in turn. After each lookup, id holds the ID just tried, so when
     * a lookup returns null the thrown message names that exact view. The root is cast to
     * ConstraintLayout, so the layout's top element must be one.
     */
    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_universal, null, false);
        int id = com.dalvitro.settingmodule.R.id.stHeadbar;
        RelativeLayout headbar = (RelativeLayout) ViewFinder.findChildViewById(view, id);
        if (headbar != null) {
            id = com.dalvitro.settingmodule.R.id.stLanguage;
            SuperTextView language = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (language != null) {
                id = com.dalvitro.settingmodule.R.id.stTheme;
                SuperTextView theme = (SuperTextView) ViewFinder.findChildViewById(view, id);
                if (theme != null) {
                    id = com.dalvitro.settingmodule.R.id.stWaterMark;
                    SuperTextView waterMark = (SuperTextView) ViewFinder.findChildViewById(view, id);
                    if (waterMark != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        binding = new UniversalActivityBinding(root, headbar, language, theme, waterMark);
                        return root;
                    }
                }
            }
        }
        // Reached only when a lookup fails; getResourceName turns the failing ID into its readable
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        binding.languageView.setOnClickListener(v -> ARouter.getInstance().build("/setting/LanguageActivity").navigation());
        binding.themeView.setOnSuperTextViewClickListener(this);
        // The row is hidden but still registered with this listener, so it reports clicks if it is
        // ever made visible.
        binding.hiddenView.setVisibility(View.GONE);
        binding.hiddenView.setOnSuperTextViewClickListener(this);
        binding.waterMarkView.setSwitchCheckedChangeListener(new LogoWaterSwitchListener(this));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // Defaults to unchecked when the key has never been written.
        boolean isChecked = mmkv.decodeBool("LOGO_WATER_ENABLE", false);
        binding.waterMarkView.setSwitchIsChecked(isChecked);
    }

    @Override
    public final void onClickListener(SuperTextView superTextView) {
        // Only the stLanguage ID is handled, and a click from any other view is ignored.
        int id = superTextView.getId();
        if (id == com.dalvitro.settingmodule.R.id.stLanguage) {
            ARouter.getInstance();
            ARouter.getInstance().build("/setting/LanguageActivity").navigation();
        }
    }

    @Override
    public final void updateFonts() {

    }
}
