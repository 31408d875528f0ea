/*
 * Holds the new-password screen's views as final fields assigned once: two password inputs with
 * their eye icons, the included toolbar binding, a submit text, a MarqueeTextView and a tips text.
 * getRoot returns the ConstraintLayout passed in first.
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
 * Views of activity_set_password, in the order SetPasswordActivity passes them.
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // et_once_more_password (new password again)
  @NonNull
  public final EditText etOnceMorePassword;

  // et_two_new (new password)
  @NonNull
  public final EditText etTwoNew;

  // iv_once_more_eye
  @NonNull
  public final ImageView ivOnceMoreEye;

  // iv_two_new_eyes
  @NonNull
  public final ImageView ivTwoNewEyes;

  // stHeadbar (the p2_toolbar include)
  @NonNull
  public final P2ToolbarBinding stHeadbar;

  // tv_next (submit)
  @NonNull
  public final TextView tvNext;

  // tv_second
  @NonNull
  public final MarqueeTextView tvSecond;

  // tv_tips
  @NonNull
  public final TextView tvTips;

  /**
   * Assignments only. etOnceMorePassword precedes etTwoNew and ivOnceMoreEye precedes
   * ivTwoNewEyes, so a caller listing the new password before its repeat would still compile but
   * bind them crosswise.
   */
  public ActivitySetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etOnceMorePassword,
      @NonNull EditText etTwoNew,
      @NonNull ImageView ivOnceMoreEye,
      @NonNull ImageView ivTwoNewEyes,
      @NonNull P2ToolbarBinding stHeadbar,
      @NonNull TextView tvNext,
      @NonNull MarqueeTextView tvSecond,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etOnceMorePassword = etOnceMorePassword;
    this.etTwoNew = etTwoNew;
    this.ivOnceMoreEye = ivOnceMoreEye;
    this.ivTwoNewEyes = ivTwoNewEyes;
    this.stHeadbar = stHeadbar;
    this.tvNext = tvNext;
    // tvSecond keeps the MarqueeTextView type, so callers can use its own methods without casting.
    this.tvSecond = tvSecond;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
