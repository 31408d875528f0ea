package com.dalvitro.settingmodule.help;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.d_2;
import androidx.core.content.e_2;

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
     * Set from the "IS_P2_PRO" extra by the generated injector, keeping its current value (false)
     * when the extra is absent. It is forwarded to every ShowOffActivity page.
     */
    public boolean isP2Pro;
    public LabelGroupBinding binding;

    public HelpActivity() {
        MMKV.defaultMMKV();
    }

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_help, null, false);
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
        ((RelativeLayout) binding.divider).setOnClickListener(new c_2(this, 12));
        ((SuperTextView) binding.labelOne).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.labelFour).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.labelThree).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.labelTwo).setOnSuperTextViewClickListener(this);
        ((SuperTextView) binding.labelFive).setOnSuperTextViewClickListener(this);
        // The item is styled once at start from the current OTG attach state.
        updateOtgItem();
    }

    @Override
    public final void initData(Bundle bundle) {
        // Observation is tied to this activity's lifecycle through observe(this, …).
        LiveEventBus.get("SENSOR_INFO", Boolean.class).observe(this, new LiveDataObserver(this, 1));
    }

    /**
     * labelThree is clickable only while OTG is attached. Attached means full alpha with a white
     * arrow and text; detached means alpha 0.8 with gray ones.
     */
    public final void updateOtgItem() {
        ((SuperTextView) binding.labelThree).setClickable(BaseApplication.getInstance().isOTGAttached);
        if (BaseApplication.getInstance().isOTGAttached) {
            ((SuperTextView) binding.labelThree).setAlpha(1f);
            SuperTextView item = (SuperTextView) binding.labelThree;
            Drawable arrow = d_2.b(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_white_24);
            // The arrow is restyled only when the item has its own ImageView, and the existing
            // margins are kept.
            if (item.i != null) {
                item.k.setMargins(0, 0, item.q, 0);
                item.i.setImageDrawable(arrow);
            }
            SuperTextView textItem = (SuperTextView) binding.labelThree;
            int color = e_2.a(this, com.gartelor.reslibrary.R.color.white);
            ColorStateList textColor = ColorStateList.valueOf(color);
            // The text color is changed only when the item's center text holder exists.
            if (textItem.b != null) {
                textItem.b.getCenterTextView().setTextColor(textColor);
            }
        } else {
            ((SuperTextView) binding.labelThree).setAlpha(0.8f);
            SuperTextView item = (SuperTextView) binding.labelThree;
            Drawable arrow = d_2.b(this, com.gartelor.reslibrary.R.mipmap.sharp_chevron_right_gray_24);
            if (item.i != null) {
                item.k.setMargins(0, 0, item.q, 0);
                item.i.setImageDrawable(arrow);
            }
            SuperTextView textItem = (SuperTextView) binding.labelThree;
            int color = e_2.a(this, com.gartelor.reslibrary.R.color.gray);
            ColorStateList textColor = ColorStateList.valueOf(color);
            if (textItem.b != null) {
                textItem.b.getCenterTextView().setTextColor(textColor);
            }
        }
    }

    /**
     * Dispatch is by view id, and any id not listed here is ignored.
     */
    @Override
    public final void onClickListener(SuperTextView superTextView) {

        if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stAboutUs) {
            // About us, user agreement and help doc share one route and differ only by the
            // SHOW_OFF_PAGE value.
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", ShowOffState.ABOUT_US)
                    .withBoolean("IS_P2_PRO", isP2Pro)
                    .navigation();
        } else if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stUserAgreement) {
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", ShowOffState.USER_AGREEMENT)
                    .withBoolean("IS_P2_PRO", isP2Pro)
                    .navigation();
        } else if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stHelpDoc) {
            ARouter.getInstance().build("/setting/ShowOffActivity").withSerializable("SHOW_OFF_PAGE", ShowOffState.HELP_DOC)
                    .withBoolean("IS_P2_PRO", isP2Pro)
                    .navigation();
        } else if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stFeedback) {
            // This path must match the @Route on FeedBackCenterActivity exactly, or navigation
            // finds no target.
            ARouter.getInstance().build("/setting/PAGE_FeedBackCenterActivity").navigation();
        }else if (superTextView.getId() == com.dalvitro.settingmodule.R.id.stVerInfo) {
            ARouter.getInstance().build("/setting/VersionInfoActivity").navigation();

        }

    }
    @Override
    public final void updateFonts() {

    }
}
