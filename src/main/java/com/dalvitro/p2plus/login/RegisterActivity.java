/*
 * Builds the registration screen. getContentView inflates the layout, checks the required views
 * and stores them in binding. initData and initView both read binding, so getContentView must run
 * before either. initData attaches three field watchers and routes eight click targets to the
 * shared clickListener. initView sets the title, a visible help entry in the toolbar and a
 * disabled send-code button, and builds the agreement text with its two terms.
 * refreshRegisterButton recomputes the send-code and register buttons from the inputs, and
 * togglePasswordVisibility switches one password field and its eye icon between masked and plain.
 */
package com.dalvitro.p2plus.login;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.binding.ActivityRegisterBinding;
import app.login.ui.AgreementSpanListener;
import app.login.ui.RegisterClickListener;
import app.login.ui.RegisterFieldWatcher;
import app.debug.MiscUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.databinding.P2ToolbarBinding;
import com.common.baselibrary.util.SimpleSpan;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.tm.p2s.R;

import views.ViewFinder;

import java.util.HashMap;

@Route(path = "/app/RegisterActivity")
public class RegisterActivity extends BaseActivity {

    /**
     * Kept equal to whether tvSendCode is enabled. It is false from initView until
     * refreshRegisterButton sees a non-empty email.
     */
    public boolean canSendCode;

    public ActivityRegisterBinding binding;
    /**
     * These three flags all start false.
     */
    public boolean passwordShown = false;
    public boolean confirmPasswordShown = false;
    public boolean agreementChecked = false;
    public final HashMap params = new HashMap();

    /**
     * One listener instance, reused for all eight click targets attached in initData.
     */
    public final RegisterClickListener clickListener = new RegisterClickListener(this);

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(R.layout.activity_register, null, false);
        // id names the view under test, so the exception reports the first one missing. For
        // example, a layout without iv_once_more_eye fails with that name. ll_input and tv_tips
        // must exist but are not stored in the binding.
        int id = R.id.et_code;
        EditText codeInput = (EditText) ViewFinder.findChildViewById(view, R.id.et_code);
        if (codeInput != null) {
            id = R.id.et_once_more_password;
            EditText confirmPasswordInput = (EditText) ViewFinder.findChildViewById(view, R.id.et_once_more_password);
            if (confirmPasswordInput != null) {
                id = R.id.et_password;
                EditText passwordInput = (EditText) ViewFinder.findChildViewById(view, R.id.et_password);
                if (passwordInput != null) {
                    id = R.id.et_phone;
                    EditText phoneInput = (EditText) ViewFinder.findChildViewById(view, R.id.et_phone);
                    if (phoneInput != null) {
                        id = R.id.iv_clean;
                        ImageView clearIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_clean);
                        if (clearIcon != null) {
                            id = R.id.iv_eye;
                            ImageView eyeIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_eye);
                            if (eyeIcon != null) {
                                id = R.id.iv_once_more_eye;
                                ImageView confirmEyeIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_once_more_eye);
                                if (confirmEyeIcon != null) {
                                    id = R.id.iv_select;
                                    ImageView selectIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_select);
                                    if (selectIcon != null) {
                                        id = R.id.ll_input;
                                        if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_input) != null) {
                                            id = R.id.toolbar;
                                            View toolbarView = ViewFinder.findChildViewById(view, R.id.toolbar);
                                            if (toolbarView != null) {
                                                // The included toolbar layout gets its own binding,
                                                // reached later as binding.toolbar.
                                                P2ToolbarBinding toolbar = P2ToolbarBinding.bind(toolbarView);
                                                id = R.id.tv_agreement;
                                                TextView agreementText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_agreement);
                                                if (agreementText != null) {
                                                    id = R.id.tv_register;
                                                    TextView registerText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_register);
                                                    if (registerText != null) {
                                                        id = R.id.tv_send_code;
                                                        // tv_send_code must be a MarqueeTextView in the
                                                        // layout, or this cast throws ClassCastException
                                                        // instead of reaching the null check.
                                                        MarqueeTextView sendCodeText = (MarqueeTextView) ViewFinder.findChildViewById(view,
                                                                R.id.tv_send_code);
                                                        if (sendCodeText != null) {
                                                            id = R.id.tv_tips;
                                                            if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_tips) != null) {
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                binding = new ActivityRegisterBinding(root, codeInput, confirmPasswordInput,
                                                                        passwordInput, phoneInput, clearIcon, eyeIcon, confirmEyeIcon,
                                                                        selectIcon, toolbar, agreementText, registerText, sendCodeText);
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
        }
        // Reached only when a lookup returned null; getResourceName gives the full name of the
        // missing view for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        // The index passed with each watcher differs per field: 0 for the email, 1 for the
        // password and 2 for the repeated password.
        binding.etPhone.addTextChangedListener(new RegisterFieldWatcher(this, 0));
        binding.etPassword.addTextChangedListener(new RegisterFieldWatcher(this, 1));
        binding.etOnceMorePassword.addTextChangedListener(new RegisterFieldWatcher(this, 2));
        // All eight targets share clickListener, including the toolbar's llForward and tvMore.
        binding.ivEye.setOnClickListener(clickListener);
        binding.ivOnceMoreEye.setOnClickListener(clickListener);
        binding.ivClean.setOnClickListener(clickListener);
        binding.ivSelect.setOnClickListener(clickListener);
        binding.tvRegister.setOnClickListener(clickListener);
        binding.toolbar.llForward.setOnClickListener(clickListener);
        binding.tvSendCode.setOnClickListener(clickListener);
        binding.toolbar.tvMore.setOnClickListener(clickListener);
    }

    @Override
    public final void initView() {
        binding.toolbar.tvTitle.setText(R.string.register);

        // tvMore becomes the help entry: its text, background shape and text colour are set, and
        // only then is it made visible.
        binding.toolbar.tvMore.setText(getString(R.string.setting_help));
        Resources resources = getResources();
        binding.toolbar.tvMore.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.shape_forward_bg, null));
        binding.toolbar.tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.usbir_top_text_color));
        binding.toolbar.tvMore.setVisibility(View.VISIBLE);

        // The send-code button starts disabled, with canSendCode set to false to match. Both stay
        // that way until refreshRegisterButton sees a non-empty email.
        binding.tvSendCode.setEnabled(false);
        canSendCode = false;
        String userAgreement = getString(R.string.help_user_agreement);
        String userProtocol = getString(R.string.user_protocol);
        // The two term strings fill the format arguments of register_tips_agreement. They are then
        // passed again to getClickSnap, together with an AgreementSpanListener built from the same
        // two strings. So SimpleSpan, constructed with tvAgreement and color_0082ff, receives the
        // full text and the exact substrings. The value getClickSnap returns is not kept here.
        String tips = getString(R.string.register_tips_agreement, new String[]{userAgreement, userProtocol});
        new SimpleSpan(binding.tvAgreement, ContextCompat.getColor(this, R.color.color_0082ff), tips)
                .getClickSnap(new AgreementSpanListener(userAgreement, userProtocol), new String[]{userAgreement, userProtocol});
    }

    @Override
    public final void updateFonts() { // Apply global Typeface to target views
        // Only these three views get the app typeface.
        MiscUtils.applyAppTypeface(binding.toolbar.tvTitle);
        MiscUtils.applyAppTypeface(binding.tvRegister);
        MiscUtils.applyAppTypeface(binding.tvAgreement);
    }

    /**
     * Two separate rules apply. The send-code button depends only on the email being non-empty,
     * and canSendCode follows it. The register button needs email, password and the repeated
     * password all non-empty (the code is checked on the tap).
     */
    public static void refreshRegisterButton(RegisterActivity activity) {
        String password = activity.binding.etPassword.getText().toString();
        String email = activity.binding.etPhone.getText().toString();
        String confirmPassword = activity.binding.etOnceMorePassword.getText().toString();
        // canSendCode is written in both branches, so it cannot drift from the button's enabled
        // state.
        if (!TextUtils.isEmpty(email)) {
            ((MarqueeTextView) activity.binding.tvSendCode).setEnabled(true);
            activity.canSendCode = true;
        } else {
            ((MarqueeTextView) activity.binding.tvSendCode).setEnabled(false);
            activity.canSendCode = false;
        }
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(email) && !TextUtils.isEmpty(confirmPassword)) {
            activity.binding.tvRegister.setEnabled(true);
        } else {
            activity.binding.tvRegister.setEnabled(false);
        }
    }

    /**
     * When visible is true the text is shown in plain form with the open-eye icon. When it is false
     * the text is masked and the closed-eye icon is shown.
     */
    public static void togglePasswordVisibility(RegisterActivity activity, boolean visible, EditText inputView, ImageView iconView) {
        if (visible) {
            iconView.setImageResource(R.mipmap.icon_opne_eye);
            // HideReturnsTransformationMethod shows the characters unmasked, while
            // PasswordTransformationMethod below masks them.
            inputView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            iconView.setImageResource(R.mipmap.icon_close_eyes);
            inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character once the transformation has changed. For
        // "abc12" it lands at position 5.
        inputView.setSelection(inputView.getText().toString().length());
    }
}
