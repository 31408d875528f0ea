/*
 * Holds the user-info screen's views as final fields fixed by the one constructor. It looks
 * nothing up, so the caller finds every view and passes it in. The root stays private and is
 * reached only through getRoot. The toolbar arrives as its own binding, so its views are reached
 * through stHeadbar.
 */
package v4;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.databinding.P2ToolbarBinding;
import com.common.rootbaselibrary.widget.MarqueeTextView;

/**
 * Views of activity_user_info, in the order UserInfoActivity passes them.
 */
public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // cl_image
  @NonNull
  public final ConstraintLayout clImage;

  // cl_login_out (delete account row)
  @NonNull
  public final ConstraintLayout clLoginOut;

  // cl_password
  @NonNull
  public final ConstraintLayout clPassword;

  // cl_remake (nickname row)
  @NonNull
  public final ConstraintLayout clRemake;

  // iv_head
  @NonNull
  public final ImageView ivHead;

  // stHeadbar (the p2_toolbar include)
  @NonNull
  public final P2ToolbarBinding stHeadbar;

  // tv_em (email)
  @NonNull
  public final TextView tvEm;

  // tv_em_left
  @NonNull
  public final MarqueeTextView tvEmLeft;

  // tv_image_left
  @NonNull
  public final MarqueeTextView tvImageLeft;

  // tv_login_out_left
  @NonNull
  public final MarqueeTextView tvLoginOutLeft;

  // tv_out (log out)
  @NonNull
  public final TextView tvOut;

  // tv_password_left
  @NonNull
  public final MarqueeTextView tvPasswordLeft;

  // tv_remake (nickname)
  @NonNull
  public final TextView tvRemake;

  // tv_remake_left
  @NonNull
  public final MarqueeTextView tvRemakeLeft;

  public UserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage,
      @NonNull ConstraintLayout clLoginOut,
      @NonNull ConstraintLayout clPassword,
      @NonNull ConstraintLayout clRemake,
      @NonNull ImageView ivHead,
      @NonNull P2ToolbarBinding stHeadbar,
      @NonNull TextView tvEm,
      @NonNull MarqueeTextView tvEmLeft,
      @NonNull MarqueeTextView tvImageLeft,
      @NonNull MarqueeTextView tvLoginOutLeft,
      @NonNull TextView tvOut,
      @NonNull MarqueeTextView tvPasswordLeft,
      @NonNull TextView tvRemake,
      @NonNull MarqueeTextView tvRemakeLeft) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.clLoginOut = clLoginOut;
    this.clPassword = clPassword;
    this.clRemake = clRemake;
    this.ivHead = ivHead;
    this.stHeadbar = stHeadbar;
    this.tvEm = tvEm;
    this.tvEmLeft = tvEmLeft;
    this.tvImageLeft = tvImageLeft;
    this.tvLoginOutLeft = tvLoginOutLeft;
    this.tvOut = tvOut;
    this.tvPasswordLeft = tvPasswordLeft;
    this.tvRemake = tvRemake;
    this.tvRemakeLeft = tvRemakeLeft;
  }

  /**
   * Declared with the narrower ConstraintLayout return type, so callers need no cast to use
   * methods that only that layout has.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
