/*
 * Gathers the sign-up screen's views into final fields: four text inputs, four image views, the
 * included toolbar binding, two text views and a MarqueeTextView for the send-code control. The
 * caller finds each view and hands it to the constructor, and getRoot then returns the
 * ConstraintLayout holding them all.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.databinding.P2ToolbarBinding;
import com.common.rootbaselibrary.widget.MarqueeTextView;

/**
 * Views of activity_register, in the order RegisterActivity passes them.
 */
public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // et_code
  @NonNull
  public final EditText etCode;

  // et_once_more_password (password again)
  @NonNull
  public final EditText etOnceMorePassword;

  // et_password
  @NonNull
  public final EditText etPassword;

  // et_phone (the email)
  @NonNull
  public final EditText etPhone;

  // iv_clean (clears the email)
  @NonNull
  public final ImageView ivClean;

  // iv_eye
  @NonNull
  public final ImageView ivEye;

  // iv_once_more_eye
  @NonNull
  public final ImageView ivOnceMoreEye;

  // iv_select (the agreement check)
  @NonNull
  public final ImageView ivSelect;

  // toolbar (the p2_toolbar include)
  @NonNull
  public final P2ToolbarBinding toolbar;

  // tv_agreement
  @NonNull
  public final TextView tvAgreement;

  // tv_register
  @NonNull
  public final TextView tvRegister;

  // tv_send_code
  @NonNull
  public final MarqueeTextView tvSendCode;

  /**
   * Assignments only, in parameter order. With four EditTexts and then four ImageViews in a row, a
   * swapped argument compiles silently, so the caller's order must match etCode,
   * etOnceMorePassword, etPassword, etPhone, then ivClean, ivEye, ivOnceMoreEye, ivSelect.
   */
  public ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode,
      @NonNull EditText etOnceMorePassword,
      @NonNull EditText etPassword,
      @NonNull EditText etPhone,
      @NonNull ImageView ivClean,
      @NonNull ImageView ivEye,
      @NonNull ImageView ivOnceMoreEye,
      @NonNull ImageView ivSelect,
      @NonNull P2ToolbarBinding toolbar,
      @NonNull TextView tvAgreement,
      @NonNull TextView tvRegister,
      @NonNull MarqueeTextView tvSendCode) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.etOnceMorePassword = etOnceMorePassword;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivClean = ivClean;
    this.ivEye = ivEye;
    this.ivOnceMoreEye = ivOnceMoreEye;
    this.ivSelect = ivSelect;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvRegister = tvRegister;
    // The field keeps the MarqueeTextView type, so callers can use that class's own methods on it
    // without casting.
    this.tvSendCode = tvSendCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout given to the constructor, typed narrower than
    // ViewBinding's View.
    return rootView;
  }
}
