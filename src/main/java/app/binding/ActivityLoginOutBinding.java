/*
 * Bundles one inflated screen's views (a code input, the included toolbar binding and three text
 * views) into final fields fixed by the constructor, with getRoot returning the enclosing
 * ConstraintLayout.
 */
package app.binding;

import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.baselibrary.databinding.P2ToolbarBinding;

/**
 * Views of activity_login_out (delete account), in the order LoginOutActivity passes them.
 */
public final class ActivityLoginOutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  // et_code
  @NonNull
  public final EditText etCode;

  // stHeadbar (the p2_toolbar include)
  @NonNull
  public final P2ToolbarBinding stHeadbar;

  // tv_out (delete the account)
  @NonNull
  public final TextView tvOut;

  // tv_send_code
  @NonNull
  public final TextView tvSendCode;

  // tv_tips
  @NonNull
  public final TextView tvTips;

  /**
   * Only assigns. The three TextView parameters come last in the order tvOut, tvSendCode, tvTips,
   * and a caller that swaps them still compiles but wires the wrong view.
   */
  public ActivityLoginOutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etCode,
      @NonNull P2ToolbarBinding stHeadbar,
      @NonNull TextView tvOut,
      @NonNull TextView tvSendCode,
      @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.etCode = etCode;
    this.stHeadbar = stHeadbar;
    this.tvOut = tvOut;
    this.tvSendCode = tvSendCode;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
