/*
 * First step of password recovery, where the user enters an email and asks for a reset.
 * getContentView binds the code and forget panels, the email field, the toolbar, tips, next, a
 * MarqueeTextView and send views from activity_forget_password. initView sets the title and close
 * action, and initData attaches the text watcher and the next and resend click listeners.
 * requestPasswordReset is a static method that sends the email to ApiManager.retrievePassword and
 * passes the result to a RequestCallback built with the activity.
 */
package com.dalvitro.settingmodule.userinfo;

import app.debug.MiscUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.databinding.P2ToolbarBinding;
import com.common.baselibrary.http.ApiManager;
import com.common.baselibrary.http.requestbody.RetrieveRq;
import com.common.baselibrary.util.AppUtil;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

import app.binding.ActivityForgetPasswordBinding;

import app.account.CloseClickListener;
import app.account.NextStepClickListener;
import app.account.NextStepTextWatcher;
import app.account.ResendCodeClickListener;
import app.account.RequestCallback;

@Route(path = "/setting/ForgetPasswordActivity")
public class ForgetPasswordActivity extends BaseActivity {

    public ActivityForgetPasswordBinding binding;
    /**
     * Public fields that this class declares but never assigns; they stay null unless other code
     * sets them.
     */
    public String emailCode;
    public String userEmail;

    /**
     * cl_base, iv_clean, ll_input, tv_forget_second and tv_tips are checked for presence only and
     * are not kept in the binding. Any missing view ends the nested chain with id still set to
     * that view's ID.
     */
    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_forget_password, null, false);
        int id = com.dalvitro.settingmodule.R.id.cl_base;
        if (ViewFinder.findChildViewById(view, id) != null) {
            id = com.dalvitro.settingmodule.R.id.cl_code;
            ConstraintLayout codeLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
            if (codeLayout != null) {
                id = com.dalvitro.settingmodule.R.id.cl_forget;
                ConstraintLayout forgetLayout = (ConstraintLayout) ViewFinder.findChildViewById(view, id);
                if (forgetLayout != null) {
                    id = com.dalvitro.settingmodule.R.id.et_phone;
                    EditText phone = (EditText) ViewFinder.findChildViewById(view, id);
                    if (phone != null) {
                        id = com.dalvitro.settingmodule.R.id.iv_clean;
                        if (ViewFinder.findChildViewById(view, id) != null) {
                            id = com.dalvitro.settingmodule.R.id.ll_input;
                            if (ViewFinder.findChildViewById(view, id) != null) {
                                id = com.dalvitro.settingmodule.R.id.stHeadbar;
                                View headbarView = ViewFinder.findChildViewById(view, id);
                                if (headbarView != null) {
                                    P2ToolbarBinding headbarBinding = P2ToolbarBinding.bind(headbarView);
                                    id = com.dalvitro.settingmodule.R.id.tv_forget_second;
                                    if (ViewFinder.findChildViewById(view, id) != null) {
                                        id = com.dalvitro.settingmodule.R.id.tv_forget_tips;
                                        TextView forgetTips = (TextView) ViewFinder.findChildViewById(view, id);
                                        if (forgetTips != null) {
                                            id = com.dalvitro.settingmodule.R.id.tv_next;
                                            TextView next = (TextView) ViewFinder.findChildViewById(view, id);
                                            if (next != null) {
                                                id = com.dalvitro.settingmodule.R.id.tv_second;
                                                MarqueeTextView second = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
                                                if (second != null) {
                                                    id = com.dalvitro.settingmodule.R.id.tv_send;
                                                    TextView send = (TextView) ViewFinder.findChildViewById(view, id);
                                                    if (send != null) {
                                                        id = com.dalvitro.settingmodule.R.id.tv_tips;
                                                        if (ViewFinder.findChildViewById(view, id) != null) {
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            binding = new ActivityForgetPasswordBinding(root, codeLayout, forgetLayout,
                                                                    phone, headbarBinding, forgetTips, next, second, send);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the view whose lookup failed, using the id left over from the chain.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        binding.stHeadbar.tvTitle.setText(com.gartelor.reslibrary.R.string.forget_password);
        binding.stHeadbar.llForward.setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // These listeners are attached in initData rather than initView; either place works once
        // getContentView has set binding.
        binding.etPhone.addTextChangedListener(new NextStepTextWatcher(this));
        binding.tvNext.setOnClickListener(new NextStepClickListener(this));
        binding.tvSend.setOnClickListener(new ResendCodeClickListener(this));
    }

    @Override
    public final void updateFonts() {
        // Applies the app typeface to the title, next button and tips text.
        MiscUtils.applyAppTypeface(binding.stHeadbar.tvTitle);
        MiscUtils.applyAppTypeface(binding.tvNext);
        MiscUtils.applyAppTypeface(binding.tvForgetTips);
    }

    /**
     * A null or empty email shows a centered toast and sends nothing. Any other string, even
     * whitespace, is wrapped in RetrieveRq and sent. The RequestCallback is built with the tag 0,
     * the email and the activity, so it holds both the address and the screen.
     */
    public static void requestPasswordReset(ForgetPasswordActivity activity, String email) {
        if (TextUtils.isEmpty(email)) {
            AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.input_email);
        } else {
            ApiManager.getInstance().retrievePassword(new RetrieveRq(email)).call(new RequestCallback(0, email, activity));
        }
    }
}
