/*
 * Holds the views of activity_change_password: four password fields with their show and hide
 * icons, the clear icon for the email field, the included toolbar binding and the confirm button.
 * The constructor only stores what it receives; finding and checking the views happens in the
 * caller. getRoot returns the screen's root ConstraintLayout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.databinding.P2ToolbarBinding;

/**
 * Views of activity_change_password, in the order ChangePasswordActivity passes them.
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  // et_once_more_password (new password again)
  @NonNull
  public final EditText etOnceMorePassword;

  // et_password (old password)
  @NonNull
  public final EditText etPassword;

  // et_phone (the email)
  @NonNull
  public final EditText etPhone;

  // et_two_new (new password)
  @NonNull
  public final EditText etTwoNew;

  // iv_clean (clears the email)
  @NonNull
  public final ImageView ivClean;

  // iv_eye (old password)
  @NonNull
  public final ImageView ivEye;

  // iv_once_more_eye
  @NonNull
  public final ImageView ivOnceMoreEye;

  // iv_two_new_eyes
  @NonNull
  public final ImageView ivTwoNewEyes;

  // stHeadbar (the p2_toolbar include)
  @NonNull
  public final P2ToolbarBinding stHeadbar;

  // tv_ok
  @NonNull
  public final TextView tvOk;

  /**
   * Arguments are positional and many share a type: swapping two EditText or ImageView arguments
   * still compiles but binds the wrong views, so the order must match the caller's.
   */
  public ActivityChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOnceMorePassword,
      @NonNull EditText etPassword,
      @NonNull EditText etPhone,
      @NonNull EditText etTwoNew,
      @NonNull ImageView ivClean,
      @NonNull ImageView ivEye,
      @NonNull ImageView ivOnceMoreEye,
      @NonNull ImageView ivTwoNewEyes,
      @NonNull P2ToolbarBinding stHeadbar,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.etOnceMorePassword = etOnceMorePassword;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etTwoNew = etTwoNew;
    this.ivClean = ivClean;
    this.ivEye = ivEye;
    this.ivOnceMoreEye = ivOnceMoreEye;
    this.ivTwoNewEyes = ivTwoNewEyes;
    this.stHeadbar = stHeadbar;
    this.tvOk = tvOk;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
