/*
 * Builds the screen titled login_out_account. getContentView inflates the layout, verifies the
 * required views and stores the kept ones in binding, which initData and initView then read.
 * initData loads the saved user from MMKV and, when one is found, sets tvTips to text built from
 * the account name through SimpleSpan with the color color_0082ff. initView sets the header title
 * and gives the close, send-code and confirm views each their own listener object, each holding
 * this activity.
 */
package com.dalvitro.p2plus.login;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.binding.ActivityLoginOutBinding;
import app.login.ui.LogoutClickListener;
import app.login.ui.LogoutCloseListener;
import app.login.ui.LogoutCodeClickListener;
import app.debug.MiscUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.databinding.P2ToolbarBinding;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.SimpleSpan;
import com.tm.p2s.R;

import views.ViewFinder;

@Route(path = "/app/LoginOutActivity")
public class LoginOutActivity extends BaseActivity {
    public final static int DEFAULT_FLAG = 0;

    /**
     * Set in initData only when a stored user JSON string exists; it also stays null if
     * getUserInfo returns null.
     */
    public LoginData userInfo;

    /**
     * Assigned in getContentView; initData and initView dereference it, so they depend on that
     * call having run.
     */
    public ActivityLoginOutBinding binding;

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_login_out, null, false);
        // id tracks the view under test, so the exception names the first one missing. cl_code,
        // divideLine1, ll_tips and tvUnregisterTip must exist but are not stored in the binding.
        int id = R.id.cl_code;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_code) != null) {
            id = R.id.divideLine1;
            if (ViewFinder.findChildViewById(view, R.id.divideLine1) != null) {
                id = R.id.et_code;
                EditText codeInput = (EditText) ViewFinder.findChildViewById(view, R.id.et_code);
                if (codeInput != null) {
                    id = R.id.ll_tips;
                    if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_tips) != null) {
                        id = R.id.stHeadbar;
                        View headbarView = ViewFinder.findChildViewById(view, R.id.stHeadbar);
                        if (headbarView != null) {
                            // stHeadbar is an included toolbar layout, bound on its own and
                            // reached as binding.stHeadbar.
                            P2ToolbarBinding headbar = P2ToolbarBinding.bind(headbarView);
                            id = R.id.tv_out;
                            TextView outText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_out);
                            if (outText != null) {
                                id = R.id.tv_send_code;
                                TextView sendCodeText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_send_code);
                                if (sendCodeText != null) {
                                    id = R.id.tv_tips;
                                    TextView tipsText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_tips);
                                    if (tipsText != null) {
                                        id = R.id.tvUnregisterTip;
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tvUnregisterTip) != null) {
                                            ConstraintLayout root = (ConstraintLayout) view;
                                            binding = new ActivityLoginOutBinding(root, codeInput, headbar, outText, sendCodeText, tipsText);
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
        // Reached only when a lookup returned null; the message carries the full resource name of
        // that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The raw JSON check comes first, so an empty or missing entry skips getUserInfo entirely
        // and tvTips keeps its text from the layout.
        if (!TextUtils.isEmpty(MMKVUtil.getInstance().getJsonString("user_info_key"))) {
            userInfo = MMKVUtil.getInstance().getUserInfo();
            // getUserInfo can still return null even when the JSON string is non-empty, and that
            // case is guarded here.
            if (userInfo != null) {
                // account_tips takes the account as its format argument. The same account string
                // is then passed to getSnap, so SimpleSpan receives both the full tip and the
                // exact part to style, along with the resolved color.
                String regisiterTip = getString(R.string.account_tips, userInfo.userAccount);
                SpannableString backStr = new SimpleSpan(binding.tvTips, ContextCompat.getColor(this, R.color.color_0082ff), regisiterTip).getSnap(userInfo.userAccount);
                binding.tvTips.setText(backStr);
            }
        }
    }

    @Override
    public final void initView() {
        binding.stHeadbar.tvTitle.setText(R.string.login_out_account);
        // Each of the three listeners is a separate object built with this activity, rather than
        // one shared listener.
        binding.stHeadbar.llForward.setOnClickListener(new LogoutCloseListener(this));
        binding.tvSendCode.setOnClickListener(new LogoutCodeClickListener(this));
        binding.tvOut.setOnClickListener(new LogoutClickListener(this));
    }

    @Override
    public final void updateFonts() { // Apply global Typeface to target views
        // Only these three views get the app typeface.
        MiscUtils.applyAppTypeface(binding.stHeadbar.tvTitle);
        MiscUtils.applyAppTypeface(binding.tvSendCode);
        MiscUtils.applyAppTypeface(binding.tvOut);
    }
}
