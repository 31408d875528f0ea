/*
 * Groups a ConstraintLayout root with twelve child references for one layout, all passed through a
 * single constructor that also takes the variant and stores every argument unchanged.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailPanelBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  /**
   * Typed Object, unlike the other lines, so a caller must cast it to whatever widget the given
   * variant supplied.
   */
  public final Object vwLine1;

  public final View vwLine2;

  public final View vwLine3;

  public final View vwLine4;

  public final View vwLine5;

  public final View vwLine6;

  public final View vwLine7;

  public final View vwLine8;

  /**
   * Also typed Object; check variant before casting it.
   */
  public final Object settingLayoutClear;

  public final View vwLineSettingReset;

  public final View vwLineSettingUpdate;

  public final View vwLineSettingVersion;

  /**
   * Arguments map one-to-one onto the fields in declaration order, with variant last; no argument
   * is checked for null here.
   */
  public DetailPanelBinding(@NonNull ConstraintLayout rootView, Object vwLine1,
      View vwLine2, View vwLine3, View vwLine4, View vwLine5, View vwLine6, View vwLine7,
      View vwLine8, Object settingLayoutClear, View vwLineSettingReset,
      View vwLineSettingUpdate, View vwLineSettingVersion, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.vwLine1 = vwLine1;
    this.vwLine2 = vwLine2;
    this.vwLine3 = vwLine3;
    this.vwLine4 = vwLine4;
    this.vwLine5 = vwLine5;
    this.vwLine6 = vwLine6;
    this.vwLine7 = vwLine7;
    this.vwLine8 = vwLine8;
    this.settingLayoutClear = settingLayoutClear;
    this.vwLineSettingReset = vwLineSettingReset;
    this.vwLineSettingUpdate = vwLineSettingUpdate;
    this.vwLineSettingVersion = vwLineSettingVersion;
  }

  @NonNull
  @Override
  public View getRoot() {
    // The root is already typed ConstraintLayout, so no cast or variant switch is needed.
    return rootView;
  }
}
