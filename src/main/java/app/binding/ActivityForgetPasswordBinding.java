/*
 * Holds the views of activity_forget_password: the email step, the code step, the single input
 * used for both, the included toolbar binding, the tips text, the next and resend buttons, and a
 * scrolling text view. The constructor only stores the references, and getRoot returns the root
 * ConstraintLayout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.databinding.P2ToolbarBinding;
import com.common.rootbaselibrary.widget.MarqueeTextView;

/**
 * Views of activity_forget_password, in the order ForgetPasswordActivity passes them.
 */
public final class ActivityForgetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // cl_code (step 2: the code)
  @NonNull
  public final ConstraintLayout clCode;

  // cl_forget (step 1: the email)
  @NonNull
  public final ConstraintLayout clForget;

  // et_phone (email, then code)
  @NonNull
  public final EditText etPhone;

  // stHeadbar (the p2_toolbar include)
  @NonNull
  public final P2ToolbarBinding stHeadbar;

  // tv_forget_tips
  @NonNull
  public final TextView tvForgetTips;

  // tv_next
  @NonNull
  public final TextView tvNext;

  // tv_second
  @NonNull
  public final MarqueeTextView tvSecond;

  // tv_send (resend)
  @NonNull
  public final TextView tvSend;

  /**
   * The two ConstraintLayout arguments share a type, so swapping clCode and clForget still
   * compiles but would show the wrong step; the order must match the caller's.
   */
  public ActivityForgetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCode,
      @NonNull ConstraintLayout clForget,
      @NonNull EditText etPhone,
      @NonNull P2ToolbarBinding stHeadbar,
      @NonNull TextView tvForgetTips,
      @NonNull TextView tvNext,
      @NonNull MarqueeTextView tvSecond,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.clCode = clCode;
    this.clForget = clForget;
    this.etPhone = etPhone;
    this.stHeadbar = stHeadbar;
    this.tvForgetTips = tvForgetTips;
    this.tvNext = tvNext;
    this.tvSecond = tvSecond;
    this.tvSend = tvSend;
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
