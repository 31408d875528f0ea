/*
 * Shows the signed-in user's account screen: name, account and avatar read from local storage,
 * plus entries for nickname, password, logout and quitting. getContentView inflates the layout,
 * checks that every required child view exists and builds the binding that initView, initData and
 * updateFonts read, so it must run before them. initData restores loginData from the JSON stored
 * under user_info_key. While stored user info exists and no logout is under way, onStop posts that
 * object on login_success and writes it back under the same key. A LOGIN_OUt event sets
 * isLoggingOut and closes the screen, which keeps onStop from saving.
 */
package com.dalvitro.p2plus.login;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.databinding.P2ToolbarBinding;
import com.common.baselibrary.http.responsedata.LoginData;
import com.common.baselibrary.util.GlideUtils;
import com.common.baselibrary.util.MMKVUtil;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tm.p2s.R;

import views.ViewFinder;

import app.debug.MiscUtils;

import app.login.ui.UserInfoCloseListener;
import app.login.ui.NicknameClickListener;
import app.login.ui.QuitClickListener;
import app.login.ui.ChangePasswordClickListener;
import app.login.ui.LogoutNavClickListener;
import app.login.ui.EmptyClickListener;

import v4.UserInfoBinding;

/**
 * Registered with ARouter under this path string, so other modules can open the screen without a
 * compile-time reference to the class.
 */
@Route(path = "/app/UserInfoActivity")
public class UserInfoActivity extends BaseActivity {
    public final static int DEFAULT_FLAG = 0;

    public Dialog dialog;
    /**
     * Parsed in initData from stored JSON. It stays null when nothing is stored or parsing yields
     * null. onStop serializes it back and posts it.
     */
    public LoginData loginData;
    public UserInfoBinding binding;

    /**
     * Set only by the LOGIN_OUt observer. Once true, onStop neither posts nor re-saves loginData
     * while the activity closes for logout.
     */
    public boolean isLoggingOut = false;

    /**
     * 初始化 View
     */
    @Override
    public final void initView() {

        // Dereferences binding, which only getContentView assigns; calling this first would throw
        // a NullPointerException.
        binding.stHeadbar.tvTitle.setText(getString(R.string.user_account));

        // The close, nickname and quit listeners receive this activity; the password, logout and
        // image listeners are built without it.
        binding.stHeadbar.llForward.setOnClickListener(new UserInfoCloseListener(this));
        binding.clRemake.setOnClickListener(new NicknameClickListener(this));
        binding.tvOut.setOnClickListener(new QuitClickListener(this));
        binding.clPassword.setOnClickListener(new ChangePasswordClickListener());
        binding.clLoginOut.setOnClickListener(new LogoutNavClickListener());
        binding.clImage.setOnClickListener(new EmptyClickListener());
        // The activity is passed as the lifecycle owner, so the observer is tied to this
        // activity's lifecycle. The Boolean payload is ignored: any post flags and finishes. The
        // flag is set before finish() because the onStop that follows reads it.
        LiveEventBus.get("LOGIN_OUt", Boolean.class).observe(UserInfoActivity.this, b -> {
            isLoggingOut = true;
            finish();
        });
    }

    /**
     * 初始化数据
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
        // Same key that onStop writes, so edits saved on one visit are read back on the next.
        String string = MMKVUtil.getInstance().getJsonString("user_info_key");
        // For a missing or empty string nothing is parsed, loginData stays null and the text views
        // keep their layout defaults.
        if (!TextUtils.isEmpty(string)) {
            loginData = GsonUtils.fromJson(string, LoginData.class);
            if (loginData != null) {
                LogUtils.d("当前数据===：" + loginData.userName);
                binding.tvRemake.setText(loginData.userName);
                binding.tvEm.setText(loginData.userAccount);
                // The avatar is loaded as a circle only for a non-empty headId; otherwise ivHead
                // keeps whatever the layout gives it.
                if (!TextUtils.isEmpty(loginData.headId)) {
                    GlideUtils.setCircleImage(mContext, loginData.headId, binding.ivHead);
                }
            }
        }
    }

    @Override
    public final View getContentView() {
        // Inflated with no parent and attachToRoot false; the root must be a ConstraintLayout
        // because of the cast further down.
        View rootView = getLayoutInflater().inflate(R.layout.activity_user_info, null, false);
        // Always holds the id currently being checked, so after a break it names the missing view
        // for the exception message.
        int id;
        // Labelled block: each failed lookup breaks out to the throw below, and only a full pass
        // reaches the return inside.
        missingId:
        {
            id = R.id.cl_em;
            // Some views, such as cl_em, cl_id, the dividers and several icons, are only checked
            // for presence and are not kept in the binding.
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cl_id;
            if ((ConstraintLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.cl_image;
            ConstraintLayout clImage = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clImage == null) {
                break missingId;
            }
            id = R.id.cl_login_out;
            ConstraintLayout clLoginOut = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clLoginOut == null) {
                break missingId;
            }
            id = R.id.cl_password;
            ConstraintLayout clPassword = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clPassword == null) {
                break missingId;
            }
            id = R.id.cl_remake;
            ConstraintLayout clRemake = (ConstraintLayout) ViewFinder.findChildViewById(rootView, id);
            if (clRemake == null) {
                break missingId;
            }
            id = R.id.divideLine1;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.divideLine2;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.divideLine3;
            if (ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_em;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_head;
            ImageView ivHead = (ImageView) ViewFinder.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.iv_head_arrow;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_id;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_login_out;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_remake;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.iv_word;
            if ((ImageView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_info;
            if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.ll_password;
            if ((LinearLayout) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.stHeadbar;
            View stHeadbar = ViewFinder.findChildViewById(rootView, id);
            if (stHeadbar == null) {
                break missingId;
            }
            // The toolbar child is wrapped in its own binding, reached later as binding.stHeadbar
            // for the title and close button.
            P2ToolbarBinding headbarBinding = P2ToolbarBinding.bind(stHeadbar);
            id = R.id.tv_em;
            TextView tvEm = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvEm == null) {
                break missingId;
            }
            id = R.id.tv_em_left;
            MarqueeTextView tvEmLeft = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvEmLeft == null) {
                break missingId;
            }
            id = R.id.tv_id;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_id_left;
            if ((MarqueeTextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_image_left;
            MarqueeTextView tvImageLeft = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvImageLeft == null) {
                break missingId;
            }
            id = R.id.tv_login_out;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = R.id.tv_login_out_left;
            MarqueeTextView tvLoginOutLeft = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvLoginOutLeft == null) {
                break missingId;
            }
            id = R.id.tv_out;
            TextView tvOut = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvOut == null) {
                break missingId;
            }
            id = R.id.tv_password_left;
            MarqueeTextView tvPasswordLeft = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvPasswordLeft == null) {
                break missingId;
            }
            id = R.id.tv_remake;
            TextView tvRemake = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (tvRemake == null) {
                break missingId;
            }
            id = R.id.tv_remake_left;
            MarqueeTextView tvRemakeLeft = (MarqueeTextView) ViewFinder.findChildViewById(rootView, id);
            if (tvRemakeLeft == null) {
                break missingId;
            }
            id = R.id.tv_word;
            if ((TextView) ViewFinder.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            ConstraintLayout root = (ConstraintLayout) rootView;
            // Fifteen arguments whose order must match the UserInfoBinding constructor; a swap of
            // same-typed views would compile but bind the wrong widget.
            binding = new UserInfoBinding(root, clImage, clLoginOut, clPassword,
                    clRemake, ivHead, headbarBinding, tvEm, tvEmLeft, tvImageLeft,
                    tvLoginOutLeft, tvOut, tvPasswordLeft, tvRemake, tvRemakeLeft);
            return root;
        }
        // Example: when iv_head is missing, id was last set to R.id.iv_head, so the message ends
        // with that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public final void updateFonts() {
        // The title, the left-hand labels and tvOut all take the app typeface.
        MiscUtils.applyAppTypeface(binding.stHeadbar.tvTitle);
        // Only the left-hand labels are listed; value views such as tvEm and tvRemake keep their
        // own typeface.
        MiscUtils.applyAppTypeface(binding.tvImageLeft);
        MiscUtils.applyAppTypeface(binding.tvEmLeft);
        MiscUtils.applyAppTypeface(binding.tvRemakeLeft);
        MiscUtils.applyAppTypeface(binding.tvPasswordLeft);
        MiscUtils.applyAppTypeface(binding.tvLoginOutLeft);
        MiscUtils.applyAppTypeface(binding.tvOut);
    }


    @Override
    public final void onStop() {
        super.onStop();
        // When getUserInfo returns null, nothing is posted or written, whatever isLoggingOut
        // holds.
        if (MMKVUtil.getInstance().getUserInfo() == null) {
            return;
        }
        if (!isLoggingOut) {
            // Runs on every stop, not only after edits, so login_success observers receive the
            // current object each time the screen is hidden.
            LiveEventBus.get("login_success").post(loginData);
            String toJson = GsonUtils.toJson(loginData);
            // Overwrites the JSON that initData read, keeping any in-memory changes to loginData
            // for the next visit.
            MMKVUtil.getInstance().putJsonString("user_info_key", toJson);
        }
    }

}
