/*
 * Binds three layouts that share a header bar, a title, a summary, a footer and rows of switches
 * and text. Each constructor fixes the variant (1, 2 or 0) and takes its sixteen arguments in its
 * own order, so the variant, not the argument position, decides which widget each field holds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import headbar.HeadbarBinding;

/**
 * Three layouts share these fields with different widget types per variant, so most are declared
 * as View; check variant before downcasting. For example, switchOne is a SwitchCompat in variant
 * 1 but a ConstraintLayout in 0 and 2, and rowSix is a RecyclerView only in variant 0.
 */
public final class SettingsBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final TextView titleView;

  public final TextView summaryView;

  public final HeadbarBinding toolbar;

  public final View switchOne;

  public final View switchTwo;

  public final View switchThree;

  /**
   * A SwitchCompat in variant 1, a ConstraintLayout in 2 and an ImageView in 0.
   */
  public final View switchFour;

  public final MarqueeTextView rowOne;

  public final MarqueeTextView rowTwo;

  public final MarqueeTextView rowThree;

  /**
   * A MarqueeTextView in variant 1, a ConstraintLayout in 2 and a LinearLayout in 0.
   */
  public final View rowFour;

  /**
   * Typed TextView yet given a MarqueeTextView in variant 2, which compiles only because
   * MarqueeTextView extends TextView.
   */
  public final TextView footerText;

  /**
   * A MarqueeTextView in variant 1, a SwitchCompat in 2 and a LinearLayout in 0.
   */
  public final View rowFive;

  /**
   * A TextView in variant 1, a SwitchCompat in 2 and a RecyclerView in 0.
   */
  public final View rowSix;

  /**
   * A MarqueeTextView in variants 1 and 2, a SuperTextView in 0.
   */
  public final View rowSeven;

  public SettingsBinding(ConstraintLayout rootView, TextView titleView,
      TextView summaryView, HeadbarBinding toolbar, SwitchCompat switchOne,
      SwitchCompat switchTwo, SwitchCompat switchThree, SwitchCompat switchFour,
      MarqueeTextView rowOne, MarqueeTextView rowTwo,
      MarqueeTextView rowThree, MarqueeTextView rowFour, TextView footerText,
      MarqueeTextView rowFive, TextView rowSix, MarqueeTextView rowSeven) {
    // Variant 1, where all four switch fields hold SwitchCompat and every row except rowSix is a
    // MarqueeTextView; the arguments follow the field declaration order.
    variant = 1;
    this.rootView = rootView;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.toolbar = toolbar;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.footerText = footerText;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowSeven = rowSeven;
  }

  /**
   * Variant 2: rowFive and rowSix are SwitchCompat switches, and rowSeven is a
   * MarqueeTextView.
   */
  public SettingsBinding(ConstraintLayout rootView, ConstraintLayout switchOne,
      ConstraintLayout switchTwo, ConstraintLayout switchThree,
      ConstraintLayout switchFour, ConstraintLayout rowFour, HeadbarBinding toolbar,
      SwitchCompat rowFive, SwitchCompat rowSix, MarqueeTextView rowOne,
      MarqueeTextView rowTwo, MarqueeTextView rowThree,
      MarqueeTextView rowSeven, TextView titleView, TextView summaryView,
      MarqueeTextView footerText) {
    // In this variant all four switch fields and rowFour hold ConstraintLayouts.
    variant = 2;
    this.rootView = rootView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.rowFour = rowFour;
    this.toolbar = toolbar;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowSeven = rowSeven;
    this.titleView = titleView;
    this.summaryView = summaryView;
    this.footerText = footerText;
  }

  /**
   * Variant 0, the only one where rowSix is a RecyclerView, switchFour an ImageView and
   * rowSeven a SuperTextView.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout switchOne, @NonNull ConstraintLayout switchTwo,
      @NonNull ConstraintLayout switchThree, @NonNull ImageView switchFour,
      @NonNull LinearLayout rowFour, @NonNull LinearLayout rowFive,
      @NonNull RecyclerView rowSix, @NonNull HeadbarBinding toolbar,
      @NonNull SuperTextView rowSeven, @NonNull TextView titleView,
      @NonNull MarqueeTextView rowOne,
      @NonNull MarqueeTextView rowTwo,
      @NonNull TextView summaryView, @NonNull TextView footerText,
      @NonNull MarqueeTextView rowThree) {
    // The parameters are grouped by widget type rather than by field order, so same-typed
    // neighbours such as rowOne and rowTwo could be swapped without a compile error.
    variant = 0;
    this.rootView = rootView;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.switchFour = switchFour;
    this.rowFour = rowFour;
    this.rowFive = rowFive;
    this.rowSix = rowSix;
    this.toolbar = toolbar;
    this.rowSeven = rowSeven;
    this.titleView = titleView;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.summaryView = summaryView;
    this.footerText = footerText;
    this.rowThree = rowThree;
  }

  @NonNull
  @Override
  public View getRoot() {
    // No cast or variant switch is needed because every constructor receives the root as a
    // ConstraintLayout.
    return rootView;
  }
}
