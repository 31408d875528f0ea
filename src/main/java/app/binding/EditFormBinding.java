/*
 * Binds a form with a header bar, an EditText and consignee name, phone and action views for two
 * layouts. Each constructor fixes variant at 0 or 1, and the widget behind several View-typed
 * fields differs between them, so callers must check variant before downcasting.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.common.rootbaselibrary.widget.MarqueeTextView;

import headbar.HeadbarBinding;

public final class EditFormBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final EditText editText;

  /**
   * A ConstraintLayout in variant 0 but an EditText in variant 1.
   */
  public final View hConsignee;

  /**
   * A ConstraintLayout in variant 0, an ImageView in variant 1.
   */
  public final View imgConsigneeClear;

  /**
   * A TextView in variant 0, an ImageView in variant 1.
   */
  public final View imgConsigneeImportContact;

  public final HeadbarBinding headbarConsignee;

  public final TextView tvConsignee;

  public final MarqueeTextView tvConsigneeName;

  public final TextView tvConsigneePhone;

  /**
   * Variant 0; the argument order differs from the variant 1 constructor, with editText fourth,
   * tvConsigneePhone before tvConsigneeName and imgConsigneeImportContact last.
   */
  public EditFormBinding(ConstraintLayout rootView, ConstraintLayout hConsignee,
      ConstraintLayout imgConsigneeClear, EditText editText, HeadbarBinding headbarConsignee,
      TextView tvConsignee, TextView tvConsigneePhone, MarqueeTextView tvConsigneeName,
      TextView imgConsigneeImportContact) {
    variant = 0;
    this.rootView = rootView;
    this.hConsignee = hConsignee;
    this.imgConsigneeClear = imgConsigneeClear;
    this.editText = editText;
    this.headbarConsignee = headbarConsignee;
    this.tvConsignee = tvConsignee;
    this.tvConsigneePhone = tvConsigneePhone;
    this.tvConsigneeName = tvConsigneeName;
    this.imgConsigneeImportContact = imgConsigneeImportContact;
  }

  public EditFormBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull EditText hConsignee, @NonNull ImageView imgConsigneeClear,
      @NonNull ImageView imgConsigneeImportContact, @NonNull HeadbarBinding headbarConsignee,
      @NonNull TextView tvConsignee, @NonNull MarqueeTextView tvConsigneeName,
      @NonNull TextView tvConsigneePhone) {
    // Variant 1; here the arguments follow the field declaration order.
    variant = 1;
    this.rootView = rootView;
    this.editText = editText;
    this.hConsignee = hConsignee;
    this.imgConsigneeClear = imgConsigneeClear;
    this.imgConsigneeImportContact = imgConsigneeImportContact;
    this.headbarConsignee = headbarConsignee;
    this.tvConsignee = tvConsignee;
    this.tvConsigneeName = tvConsigneeName;
    this.tvConsigneePhone = tvConsigneePhone;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
