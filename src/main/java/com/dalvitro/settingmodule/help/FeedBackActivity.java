/*
 * Shows a plain feedback screen whose layout must contain a header bar and a content text view; a
 * click on the binding's panel closes the screen, and the remaining callbacks do nothing.
 */
package com.dalvitro.settingmodule.help;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.SuperTextView;
import com.common.baselibrary.base.BaseActivity;

import app.binding.PanelPairBinding;

import views.ViewFinder;

@Route(path = "/setting/FeedBackActivity")
public class  FeedBackActivity extends BaseActivity implements SuperTextView.OnSuperTextViewClickListener {

    public PanelPairBinding binding;
    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_feedback, null, false);
        int id = com.dalvitro.settingmodule.R.id.stHeadbar;
        RelativeLayout headbar = (RelativeLayout) ViewFinder.findChildViewById(view, id);
        if (headbar != null) {
            id = com.dalvitro.settingmodule.R.id.tv_content;
            // The text view is only checked for presence; it is not passed to the binding.
            if ((TextView) ViewFinder.findChildViewById(view, id) != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new PanelPairBinding(root, headbar, 0);
                return root;
            }
        }
        // id is left at the identifier tried last, so the exception names whichever required view
        // was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initView() {
        binding.panel.setOnClickListener(v -> finish());
    }

    @Override
    public final void initData(Bundle bundle) {

    }

    @Override
    public final void onClickListener(SuperTextView superTextView) {

    }

    @Override
    public final void updateFonts() {

    }
}
