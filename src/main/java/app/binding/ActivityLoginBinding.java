package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.databinding.P2ToolbarBinding;

/**
 * Views of activity_login, in the order LoginActivity passes them. One binding per layout: the
 * decompiled code had merged five layouts into one class.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // et_password
  @NonNull
  public final EditText etPassword;

  // et_phone (the email)
  @NonNull
  public final EditText etPhone;

  // iv_clean (clears the email)
  @NonNull
  public final ImageView ivClean;

  // iv_eye (shows the password)
  @NonNull
  public final ImageView ivEye;

  // iv_select_password (remember password)
  @NonNull
  public final ImageView ivSelectPassword;

  // toolbar (the p2_toolbar include)
  @NonNull
  public final P2ToolbarBinding toolbar;

  // tv_forgot
  @NonNull
  public final TextView tvForgot;

  // tv_login
  @NonNull
  public final TextView tvLogin;

  // tv_register
  @NonNull
  public final TextView tvRegister;

  // tvRememberPassWard
  @NonNull
  public final TextView tvRememberPassWard;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etPassword,
      @NonNull EditText etPhone,
      @NonNull ImageView ivClean,
      @NonNull ImageView ivEye,
      @NonNull ImageView ivSelectPassword,
      @NonNull P2ToolbarBinding toolbar,
      @NonNull TextView tvForgot,
      @NonNull TextView tvLogin,
      @NonNull TextView tvRegister,
      @NonNull TextView tvRememberPassWard) {
    this.rootView = rootView;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.ivClean = ivClean;
    this.ivEye = ivEye;
    this.ivSelectPassword = ivSelectPassword;
    this.toolbar = toolbar;
    this.tvForgot = tvForgot;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.tvRememberPassWard = tvRememberPassWard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
