/*
 * Second step of password recovery, where the user enters a new password twice. forgetCode and
 * userEmail come from the launching intent through the ARouter injector. getContentView binds the
 * two password fields, their eye icons, the toolbar, the next button, a MarqueeTextView and the
 * tips text from activity_set_password. initView sets the title and finish action, and initData
 * attaches the eye, text watcher and submit listeners. The static helpers updateConfirmButton and
 * togglePasswordVisibility take the activity as a parameter and set the next button state and the
 * masking of a given field.
 */
package com.dalvitro.settingmodule.userinfo;

import app.debug.MiscUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.databinding.P2ToolbarBinding;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import views.ViewFinder;

import app.binding.ActivitySetPasswordBinding;

import app.account.ConfirmVisibilityClickListener;
import app.account.FinishClickListener;
import app.account.PasswordTextWatcher2;
import app.account.PasswordVisibilityClickListener;
import app.account.SubmitPasswordClickListener;

@Route(path = "/setting/SetPasswordActivity")
public class SetPasswordActivity extends BaseActivity {

    /**
     * Filled from the Forget_code and user_email extras by the Autowired injector; both stay null
     * if the intent carries neither.
     */
    public String forgetCode;
    public String userEmail;
    public ActivitySetPasswordBinding binding;
    /**
     * Both start false and are not changed within this class.
     */
    public boolean onceMoreShown = false;
    public boolean twoNewShown = false;

    /**
     * cl_code and ll_input are checked for presence only and are not kept in the binding. Each
     * missing view ends the chain with id still set to that view's ID and falls through to the
     * throw.
     */
    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_set_password, null, false);
        int id = com.dalvitro.settingmodule.R.id.cl_code;
        if (ViewFinder.findChildViewById(view, id) != null) {
            id = com.dalvitro.settingmodule.R.id.et_once_more_password;
            EditText onceMorePassword = (EditText) ViewFinder.findChildViewById(view, id);
            if (onceMorePassword != null) {
                id = com.dalvitro.settingmodule.R.id.et_two_new;
                EditText twoNew = (EditText) ViewFinder.findChildViewById(view, id);
                if (twoNew != null) {
                    id = com.dalvitro.settingmodule.R.id.iv_once_more_eye;
                    ImageView onceMoreEye = (ImageView) ViewFinder.findChildViewById(view, id);
                    if (onceMoreEye != null) {
                        id = com.dalvitro.settingmodule.R.id.iv_two_new_eyes;
                        ImageView twoNewEyes = (ImageView) ViewFinder.findChildViewById(view, id);
                        if (twoNewEyes != null) {
                            id = com.dalvitro.settingmodule.R.id.ll_input;
                            if (ViewFinder.findChildViewById(view, id) != null) {
                                id = com.dalvitro.settingmodule.R.id.stHeadbar;
                                View headbarView = ViewFinder.findChildViewById(view, id);
                                if (headbarView != null) {
                                    P2ToolbarBinding headbarBinding = P2ToolbarBinding.bind(headbarView);
                                    id = com.dalvitro.settingmodule.R.id.tv_next;
                                    TextView next = (TextView) ViewFinder.findChildViewById(view, id);
                                    if (next != null) {
                                        id = com.dalvitro.settingmodule.R.id.tv_second;
                                        MarqueeTextView second = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
                                        if (second != null) {
                                            id = com.dalvitro.settingmodule.R.id.tv_tips;
                                            TextView tips = (TextView) ViewFinder.findChildViewById(view, id);
                                            if (tips != null) {
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                binding = new ActivitySetPasswordBinding(root, onceMorePassword, twoNew,
                                                        onceMoreEye, twoNewEyes, headbarBinding, next, second, tips);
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
        // The message names the view whose lookup failed.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        binding.stHeadbar.tvTitle.setText(com.gartelor.reslibrary.R.string.set_password);
        binding.stHeadbar.llForward.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        binding.ivTwoNewEyes.setOnClickListener(new PasswordVisibilityClickListener(this));
        binding.ivOnceMoreEye.setOnClickListener(new ConfirmVisibilityClickListener(this));
        // The watchers carry different tags, 0 for etOnceMorePassword and 1 for etTwoNew;
        // PasswordTextWatcher2 decides what each means.
        binding.etOnceMorePassword.addTextChangedListener(new PasswordTextWatcher2(this, 0));
        binding.etTwoNew.addTextChangedListener(new PasswordTextWatcher2(this, 1));
        binding.tvNext.setOnClickListener(new SubmitPasswordClickListener(this));
    }

    @Override
    public final void updateFonts() {
        MiscUtils.applyAppTypeface(binding.stHeadbar.tvTitle);
        MiscUtils.applyAppTypeface(binding.stHeadbar.tvMore);
        MiscUtils.applyAppTypeface(binding.tvNext);
        MiscUtils.applyAppTypeface(binding.tvTips);
        MiscUtils.applyAppTypeface(binding.tvSecond);
        // The two password fields get the application's custom typeface directly rather than
        // through MiscUtils.
        binding.etOnceMorePassword.setTypeface(BaseApplication.getInstance().getCustomTypeface());
        binding.etTwoNew.setTypeface(BaseApplication.getInstance().getCustomTypeface());
    }

    /**
     * Enables tvNext once both fields hold any text. The two values are not compared, so "abc" and
     * "xyz" still enable the button.
     */
    public static void updateConfirmButton(SetPasswordActivity activity) {
        String password = activity.binding.etOnceMorePassword.getText().toString();
        String againPassword = activity.binding.etTwoNew.getText().toString();
        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(againPassword)) {
            activity.binding.tvNext.setEnabled(false);
        } else {
            activity.binding.tvNext.setEnabled(true);
        }
    }

    /**
     * When visible is true, the field shows plain text with the open-eye icon; otherwise it masks
     * the text with the closed-eye icon.
     */
    public static void togglePasswordVisibility(SetPasswordActivity activity, boolean visible, EditText editText, ImageView eyeIcon) {
        if (visible) {
            eyeIcon.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_opne_eye);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            eyeIcon.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_close_eyes);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

        // Moves the cursor back to the end of the text after the transformation method changes.
        editText.setSelection(editText.getText().toString().length());
    }
}
