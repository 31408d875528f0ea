/*
 * Lists help entries and routes taps to the about-us page, the user agreement and help document
 * screens, the feedback center and the version info screen. getContentView checks the six required
 * views, and only when every one is found does it store them in binding. initView wires the back
 * action and registers this activity as the listener on the entry rows. It also styles one row by
 * OTG state. initData observes the SENSOR_INFO bus event with a LiveDataObserver tied to this
 * activity's lifecycle.
 */
package com.dalvitro.settingmodule.help;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.base.BaseApplication;
import com.common.rootbaselibrary.global.ShowOffState;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mmkv.MMKV;

import app.binding.LabelGroupBinding;

import views.ViewFinder;

import listeners.LiveDataObserver;

import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/setting/HelpActivity")
public class HelpActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {


    public static final int DEFAULT_STATE = 0;
    /**
     * Sent as IS_P2_PRO to both ShowOffActivity routes.
     */
    public boolean isP2Pro;
    public LabelGroupBinding binding;

    /**
     * Obtains the default MMKV instance when the activity object is created; the returned instance
     * is not kept.
     */
    public HelpActivity() {
        MMKV.defaultMMKV();
    }

    /**
     * The layout is inflated without a parent, so its root ConstraintLayout becomes the whole
     * content view.
     */
    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_help, null, false);
        // Each lookup updates id first, so the exception names whichever required view was
        // missing, checked in the order about us, feedback, header, help doc, user agreement,
        // version info.
        int id = com.dalvitro.settingmodule.R.id.stAboutUs;
        SuperTextView stAboutUs = (SuperTextView) ViewFinder.findChildViewById(view, id);
        if (stAboutUs != null) {
            id = com.dalvitro.settingmodule.R.id.stFeedback;
            SuperTextView stFeedback = (SuperTextView) ViewFinder.findChildViewById(view, id);
            if (stFeedback != null) {
                id = com.dalvitro.settingmodule.R.id.stHeadbar;
                RelativeLayout stHeadbar = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                if (stHeadbar != null) {
                    id = com.dalvitro.settingmodule.R.id.stHelpDoc;
                    SuperTextView stHelpDoc = (SuperTextView) ViewFinder.findChildViewById(view, id);
                    if (stHelpDoc != null) {
                        id = com.dalvitro.settingmodule.R.id.stUserAgreement;
                        SuperTextView stUserAgreement = (SuperTextView) ViewFinder.findChildViewById(view, id);
                        if (stUserAgreement != null) {
                            id = com.dalvitro.settingmodule.R.id.stVerInfo;
                            SuperTextView stVerInfo = (SuperTextView) ViewFinder.findChildViewById(view, id);
                            if (stVerInfo != null) {
                                ConstraintLayout root = (ConstraintLayout) view;
                                // binding is assigned only once every lookup has succeeded; a
                                // failed lookup throws before this line.
                                binding = new LabelGroupBinding(root, stAboutUs, stFeedback, stHeadbar, stHelpDoc, stUserAgreement, stVerInfo);
                                return root;
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        ((RelativeLayout) binding.stvEdit).setOnClickListener(v -> finish());
        ((SuperTextView) binding.stvArea).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stvShow).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stvHide).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stvCreate).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.stvStart).setOnSuperTextViewClickListener(this);
        // Applies the current OTG state to the row during setup.
        updateOtgItem();
    }

    @Override
    public final void initData(Bundle bundle) {
        // LiveDataObserver receives this activity and mode 1; observe(this, ...) ties the
        // observation to this activity's lifecycle.
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, new LiveDataObserver(this, 1));
    }

    /**
     * The help-document row (stvHide) is clickable only while OTG is attached. Attached means full
     * alpha with a white arrow and text; detached means alpha 0.8 with gray ones.
     */
    public final void updateOtgItem() {
        ((SuperTextView) binding.stvHide).setClickable(BaseApplication.getInstance().isOTGAttached);
        // isOTGAttached is read at call time rather than cached, so both the clickability above
        // and the styling follow the same global flag.
        if (BaseApplication.getInstance().isOTGAttached) {
            ((SuperTextView) binding.stvHide).setAlpha(1f);
            SuperTextView item = (SuperTextView) binding.stvHide;
            Drawable arrow = ContextCompat.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_white_24);
            item.setRightIcon(arrow);
            SuperTextView textItem = (SuperTextView) binding.stvHide;
            int color = ContextCompat.getColor(this, com.gartelor.reslibrary.R.color.white);
            // ColorStateList.valueOf gives one color for every view state, so pressed or disabled
            // rows show the same text color.
            ColorStateList textColor = ColorStateList.valueOf(color);
            textItem.setCenterTextColor(textColor);
        } else {
            ((SuperTextView) binding.stvHide).setAlpha(0.8f);
            SuperTextView item = (SuperTextView) binding.stvHide;
            Drawable arrow = ContextCompat.getDrawable(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_gray_24);
            item.setRightIcon(arrow);
            SuperTextView textItem = (SuperTextView) binding.stvHide;
            int color = ContextCompat.getColor(this, com.gartelor.reslibrary.R.color.gray);
            ColorStateList textColor = ColorStateList.valueOf(color);
            textItem.setCenterTextColor(textColor);
        }
    }

    @Override
    public final void onClickListener(SuperTextView superTextView) {

        // Rows are matched by view id, and an id other than these five does nothing.
        if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stAboutUs) {
            // About us is its own page, as Other settings opens it; user agreement and help doc
            // share one route and differ only by the SHOW_OFF_PAGE value.
            startActivity(new Intent(this, AboutUsActivity.class));
        } else if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stUserAgreement) {
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", ShowOffState.USER_AGREEMENT)
                    .withBoolean("IS_P2_PRO", isP2Pro)
                    .navigation();
        } else if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stHelpDoc) {
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", ShowOffState.HELP_DOC)
                    .withBoolean("IS_P2_PRO", isP2Pro)
                    .navigation();
        } else if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stFeedback) {
            // Feedback opens FeedBackCenterActivity by its route path, with no extras.
            ARouter.getInstance().build("/setting/PAGE_FeedBackCenterActivity").navigation();
        }else if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stVerInfo) {
            // Version info is opened by its route with no extras.
            ARouter.getInstance().build("/setting/VersionInfoActivity").navigation();

        }

    }
    @Override
    public final void updateFonts() {

    }
}
