/*
 * Change-password screen that binds four text fields, three eye icons, a clear button, a toolbar
 * and a submit button from activity_change_password. getContentView builds the binding that every
 * other method uses. initView styles the toolbar and attaches listeners from app.account, each
 * constructed with this activity. The static helpers updateConfirmButton and
 * togglePasswordVisibility take the activity as a parameter and set the submit button state and
 * the masking of a given field. The three visibility flags are public and are never changed within
 * this class.
 */
package com.dalvitro.settingmodule.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.databinding.P2ToolbarBinding;

import views.ViewFinder;

import app.binding.ActivityChangePasswordBinding;

import app.debug.MiscUtils;

import app.account.BackClickListener;
import app.account.ClearInputListener;
import app.account.HelpClickListener;
import app.account.PasswordTextWatcher;
import app.account.SubmitClickListener;
import app.account.ToggleConfirmPasswordVisibility;
import app.account.ToggleNewPasswordVisibility;
import app.account.ToggleOldPasswordVisibility;


@Route(path = "/setting/ChangePasswordActivity")
public class ChangePasswordActivity extends BaseActivity {

    public ActivityChangePasswordBinding binding;
    /**
     * One flag per password field, each starting false.
     */
    public boolean passwordShown = false;
    public boolean confirmPasswordShown = false;
    public boolean newPasswordShown = false;

    /**
     * Checks the required views one after another in nested ifs. ll_input and tv_change are only
     * checked for presence and are not kept in the binding. The stHeadbar view is wrapped with
     * P2ToolbarBinding.bind, so the toolbar's own children are reached through binding.stHeadbar.
     * id always holds the last ID tried, which the error message below relies on.
     */
    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_change_password, null, false);
        int id = com.dalvitro.settingmodule.R.id.et_once_more_password;
        EditText onceMorePassword = (EditText) ViewFinder.findChildViewById(view, id);
        if (onceMorePassword != null) {
            id = com.dalvitro.settingmodule.R.id.et_password;
            EditText password = (EditText) ViewFinder.findChildViewById(view, id);
            if (password != null) {
                id = com.dalvitro.settingmodule.R.id.et_phone;
                EditText phone = (EditText) ViewFinder.findChildViewById(view, id);
                if (phone != null) {
                    id = com.dalvitro.settingmodule.R.id.et_two_new;
                    EditText twoNew = (EditText) ViewFinder.findChildViewById(view, id);
                    if (twoNew != null) {
                        id = com.dalvitro.settingmodule.R.id.iv_clean;
                        ImageView clean = (ImageView) ViewFinder.findChildViewById(view, id);
                        if (clean != null) {
                            id = com.dalvitro.settingmodule.R.id.iv_eye;
                            ImageView eye = (ImageView) ViewFinder.findChildViewById(view, id);
                            if (eye != null) {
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
                                                id = com.dalvitro.settingmodule.R.id.tv_change;
                                                if (ViewFinder.findChildViewById(view, id) != null) {
                                                    id = com.dalvitro.settingmodule.R.id.tv_ok;
                                                    TextView ok = (TextView) ViewFinder.findChildViewById(view, id);
                                                    if (ok != null) {
                                                        ConstraintLayout root = (ConstraintLayout) view;
                                                        binding = new ActivityChangePasswordBinding(root, onceMorePassword,
                                                                password, phone, twoNew, clean, eye, onceMoreEye,
                                                                twoNewEyes, headbarBinding, ok);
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
        // Reached when any lookup fails; id still holds the failing view's ID, so getResourceName
        // reports that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        binding.stHeadbar.tvTitle.setText(getString(com.gartelor.reslibrary.R.string.change_password));
        binding.stHeadbar.tvMore.setText(getString(com.gartelor.reslibrary.R.string.setting_help));
        // Styles the toolbar's right-hand text as the help button. updateFonts sets a different
        // background and text color on the same view, so whichever of the two runs last decides
        // how it looks.
        binding.stHeadbar.tvMore.setBackground(
                ResourcesCompat.getDrawable(getResources(), com.gartelor.reslibrary.R.drawable.shape_forward_bg, null));
        binding.stHeadbar.tvMore.setTextColor(
                ContextCompat.getColor(mContext, com.gartelor.reslibrary.R.color.usbir_top_text_color));
        binding.stHeadbar.tvMore.setVisibility(View.VISIBLE);

        // Back, help, submit, the three eye icons and the clear icon each get their own listener
        // object built with this activity.
        binding.stHeadbar.llForward.setOnClickListener(new BackClickListener(this));
        binding.stHeadbar.tvMore.setOnClickListener(new HelpClickListener(this));
        binding.tvOk.setOnClickListener(new SubmitClickListener(this));
        binding.ivEye.setOnClickListener(new ToggleOldPasswordVisibility(this));
        binding.ivTwoNewEyes.setOnClickListener(new ToggleNewPasswordVisibility(this));
        binding.ivOnceMoreEye.setOnClickListener(new ToggleConfirmPasswordVisibility(this));
        binding.ivClean.setOnClickListener(new ClearInputListener(this));
        // Each field gets its own PasswordTextWatcher with a distinct integer tag (phone 2,
        // password 3, two-new 0, once-more 1); the watcher class decides what each tag means.
        binding.etPhone.addTextChangedListener(new PasswordTextWatcher(this, 2));
        binding.etPassword.addTextChangedListener(new PasswordTextWatcher(this, 3));
        binding.etTwoNew.addTextChangedListener(new PasswordTextWatcher(this, 0));
        binding.etOnceMorePassword.addTextChangedListener(new PasswordTextWatcher(this, 1));
    }

    /**
     * Nothing to load here; all setup happens in initView.
     */
    @Override
    public final void initData(Bundle savedInstanceState) {
    }

    @Override
    public final void updateFonts() {
        // Applies the app typeface to the title, help text and submit button, and gives the help
        // text the login_bg background with white text.
        MiscUtils.applyAppTypeface(binding.stHeadbar.tvTitle);
        binding.stHeadbar.tvMore.setBackgroundDrawable(getDrawable(com.gartelor.reslibrary.R.drawable.login_bg));
        binding.stHeadbar.tvMore.setTextColor(getColor(com.gartelor.reslibrary.R.color.white));
        MiscUtils.applyAppTypeface(binding.stHeadbar.tvMore);
        MiscUtils.applyAppTypeface(binding.tvOk);
    }

    /**
     * Enables tvOk only when all four fields are non-empty. For example, with email, old and new
     * password filled but the confirmation blank, the button is disabled. Contents are neither
     * compared nor trimmed, so a single space counts as filled.
     */
    public static void updateConfirmButton(ChangePasswordActivity activity) {
        String oldPassword = activity.binding.etPassword.getText().toString();
        // The etPhone field is read as the email address.
        String email = activity.binding.etPhone.getText().toString();
        String newPassword = activity.binding.etTwoNew.getText().toString();
        String confirmPassword = activity.binding.etOnceMorePassword.getText().toString();
        if (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(email) || TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(confirmPassword)) {
            activity.binding.tvOk.setEnabled(false);
        } else {
            activity.binding.tvOk.setEnabled(true);
        }
    }

    /**
     * When visible is true, the field shows plain text with the open-eye icon; otherwise it masks
     * the text and shows the closed-eye icon.
     */
    public static void togglePasswordVisibility(ChangePasswordActivity activity, boolean visible, EditText editText, ImageView eyeIcon) {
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
