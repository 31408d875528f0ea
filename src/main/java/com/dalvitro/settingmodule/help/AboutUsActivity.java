/*
 * Shows an about-us screen with a header bar and an image. getContentView checks that the layout
 * holds both required children and stores them in binding. initView sets the header title and
 * makes the back button close the screen. initData loads a Chinese or English about-us picture
 * depending on the current language. The later methods read binding without a null check, so
 * getContentView must run before them.
 */
package com.dalvitro.settingmodule.help;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;


import headbar.HeadbarBinding;
import layoutbinding.HeadbarBinding2;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.LanguageUtil;
import com.common.rootbaselibrary.global.LanguageSet;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

import java.util.Objects;

public class AboutUsActivity extends BaseActivity {

    public HeadbarBinding2 binding;

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_about_us, null, false);
        // id always holds the identifier looked up last, so when a lookup returns null the
        // exception message names that missing view; for example, if stHeadbar is absent, the
        // message gives the stHeadbar resource name.
        int id = com.dalvitro.settingmodule.R.id.imgAboutUs;
        ImageView imgAboutUs = (ImageView) ViewFinder.findChildViewById(view, id);
        if (imgAboutUs != null) {
            id = com.dalvitro.settingmodule.R.id.stHeadbar;
            View headbarView = ViewFinder.findChildViewById(view, id);
            if (headbarView != null) {
                HeadbarBinding headbar = HeadbarBinding.bind(headbarView);
                RelativeLayout root = (RelativeLayout) view;
                binding = new HeadbarBinding2(root, imgAboutUs, headbar, 1);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initData(Bundle bundle) {
        String currentLanguage = LanguageUtil.getCurrentLanguage();
        LogUtils.d("language is " + currentLanguage);
        // Objects.equals accepts a null language without throwing, and any value other than the ZH
        // name, null included, takes the English image.
        if (Objects.equals(currentLanguage, LanguageSet.ZH.toString())) {
            Glide.with(this).load(com.gartelor.reslibrary.R.drawable.about_us_zh).into((ImageView) findViewById(binding.imgAboutUs.getId()));
        } else {
            Glide.with(this).load(com.gartelor.reslibrary.R.drawable.about_us_en).into((ImageView) findViewById(binding.imgAboutUs.getId()));
        }
    }

    @Override
    public final void initView() {
        ((MarqueeTextView) binding.headbar.title).setText(getString(com.gartelor.reslibrary.R.string.about_us1));
        ((LinearLayout) binding.headbar.backButton).setOnClickListener(v -> finish());
    }

    @Override
    public final void updateFonts() {

    }
}
