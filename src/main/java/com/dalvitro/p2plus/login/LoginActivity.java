/*
 * Builds the login screen. getContentView inflates the layout, checks that each required view
 * exists and stores the kept ones in binding. The later hooks all read binding, so getContentView
 * must run before initView or updateFonts. initView titles the toolbar, attaches a field watcher
 * to the email and password inputs, and routes taps on seven views to the one shared
 * clickListener. It then restores the remembered account from MMKV. refreshLoginButton enables the
 * login button only while both inputs hold text, and setRememberChecked keeps rememberPassword and
 * the checkbox icon in step.
 */
package com.dalvitro.p2plus.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.ActivityLoginBinding;
import app.login.ui.LoginClickListener;
import app.login.ui.LoginFieldWatcher;
import app.debug.MiscUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.databinding.P2ToolbarBinding;
import com.common.baselibrary.util.MMKVUtil;
import com.tm.p2s.R;

import views.ViewFinder;

@Route(path = "/app/LoginActivity")
public class LoginActivity extends BaseActivity {
    /**
     * Holds the state of the remember-password checkbox. Apart from this initializer it is
     * assigned only in setRememberChecked, so it starts unchecked.
     */
    public boolean rememberPassword = false;

    /**
     * Assigned once in getContentView and null until then, so any method below that reads it fails
     * if it runs first.
     */
    public ActivityLoginBinding binding;

    public boolean passwordShown;

    /**
     * One listener instance, reused for every clickable view wired up in initView.
     */
    public final LoginClickListener clickListener = new LoginClickListener(this);

    @Override
    public final View getContentView() {
        // Inflated with no parent. The root is handed back to the caller only after all the
        // lookups below succeed.
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // id always holds the view currently being looked up, so when a lookup returns null the
        // exception names that exact view. For example, if et_phone is absent, the message ends
        // with et_phone's resource name.
        int id = R.id.cl_forgot;
        // cl_forgot, ll_input and tv_error must exist but are not stored. Only the views passed to
        // ActivityLoginBinding can be reached through binding afterwards.
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.cl_forgot) != null) {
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
                            id = R.id.iv_select_password;
                            ImageView rememberIcon = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_select_password);
                            if (rememberIcon != null) {
                                id = R.id.ll_input;
                                if ((LinearLayout) ViewFinder.findChildViewById(view, R.id.ll_input) != null) {
                                    id = R.id.toolbar;
                                    View toolbarView = ViewFinder.findChildViewById(view, R.id.toolbar);
                                    if (toolbarView != null) {
                                        // The toolbar is an included layout, so it gets its own
                                        // P2ToolbarBinding, reached later as binding.toolbar.
                                        P2ToolbarBinding toolbar = P2ToolbarBinding.bind(toolbarView);
                                        id = R.id.tv_error;
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.tv_error) != null) {
                                            id = R.id.tv_forgot;
                                            TextView forgotText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_forgot);
                                            if (forgotText != null) {
                                                id = R.id.tv_login;
                                                TextView loginText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_login);
                                                if (loginText != null) {
                                                    id = R.id.tv_register;
                                                    TextView registerText = (TextView) ViewFinder.findChildViewById(view, R.id.tv_register);
                                                    if (registerText != null) {
                                                        id = R.id.tvRememberPassWard;
                                                        TextView rememberPasswordText = (TextView) ViewFinder.findChildViewById(view, R.id.tvRememberPassWard);
                                                        if (rememberPasswordText != null) {
                                                            // Every lookup succeeded. The cast relies on the
                                                            // layout's root being a ConstraintLayout.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            binding = new ActivityLoginBinding(root, passwordInput, phoneInput, clearIcon,
                                                                    eyeIcon, rememberIcon, toolbar, forgotText, loginText, registerText,
                                                                    rememberPasswordText);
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
        // Reached only when a lookup returned null. getResourceName turns the int id into its full
        // resource name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

    }

    @Override
    public final void initView() {
        binding.toolbar.tvTitle.setText(R.string.login);
        // Watcher 0 belongs to the email field (its clear icon), watcher 1 to the password field
        // (its eye icon).
        binding.etPhone.addTextChangedListener(new LoginFieldWatcher(this, 0));
        binding.etPassword.addTextChangedListener(new LoginFieldWatcher(this, 1));
        // All seven click targets share clickListener, so it receives every tap on this screen.
        binding.ivClean.setOnClickListener(clickListener);
        binding.ivEye.setOnClickListener(clickListener);
        binding.ivSelectPassword.setOnClickListener(clickListener);
        binding.tvLogin.setOnClickListener(clickListener);
        binding.toolbar.llForward.setOnClickListener(clickListener);
        binding.tvRegister.setOnClickListener(clickListener);
        binding.tvForgot.setOnClickListener(clickListener);

        //读取记住密码
        String rememberphone = MMKVUtil.getInstance().getBase64String("remember_password");
        // TextUtils.isEmpty treats null as empty, so a missing key behaves like an empty value:
        // the box stays unchecked and the email field stays blank. A non-empty stored value (the
        // remembered account) checks the box and prefills the email field with it.
        if (TextUtils.isEmpty(rememberphone)) {
            setRememberChecked(false);
        } else {
            setRememberChecked(true);
            binding.etPhone.setText(rememberphone);
        }
    }

    @Override
    public final void updateFonts() { // Apply global Typeface to target views
        // Only these five text views get the app typeface; any other view keeps the font set by
        // the layout.
        MiscUtils.applyAppTypeface(binding.tvForgot);
        MiscUtils.applyAppTypeface(binding.tvRememberPassWard);
        MiscUtils.applyAppTypeface(binding.tvLogin);
        MiscUtils.applyAppTypeface(binding.tvRegister);
        MiscUtils.applyAppTypeface(binding.toolbar.tvTitle);
    }

    /**
     * Static, so it takes the activity explicitly, and it reads both inputs fresh on each call.
     * Example: phone "a" with an empty password disables the button; once both hold at least one
     * character it is enabled. getText().toString() on an EditText yields a string, so isEmpty
     * here only tests the length.
     */
    public static void refreshLoginButton(LoginActivity activity) {
        String phone = activity.binding.etPhone.getText().toString();
        String pwd = activity.binding.etPassword.getText().toString();
        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd)) {
            activity.binding.tvLogin.setEnabled(true);
        } else {
            activity.binding.tvLogin.setEnabled(false);
        }
    }

    /**
     * The only place the remember state changes. It updates rememberPassword and swaps the
     * checkbox image in the same call, so the two never disagree. binding must already be set.
     */
    public final void setRememberChecked(boolean isRemember) {
        rememberPassword = isRemember;
        if (isRemember) {
            binding.ivSelectPassword.setImageResource(R.mipmap.icon_selelct_circular);
        } else {
            binding.ivSelectPassword.setImageResource(R.mipmap.icon_not_selelct_circular);
        }
    }
}
