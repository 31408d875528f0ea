package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;

/**
 * Binding of two layouts: activity_version_info (app version, firmware version, SN rows and the
 * toolbar) and activity_universal (language, theme and logo-watermark rows; the theme row is the
 * one the screen hides).
 */
public final class UniversalActivityBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  // activity_version_info
  public SuperTextView stAppVer;
  public SuperTextView stFirmwareVer;
  public RelativeLayout stHeadbar;
  public SuperTextView stSNCode;

  // activity_universal
  public RelativeLayout headbar;
  public SuperTextView languageView;
  public SuperTextView themeView;
  public SuperTextView hiddenView;
  public SuperTextView waterMarkView;

  public UniversalActivityBinding(ConstraintLayout rootView, SuperTextView stAppVer,
      SuperTextView stFirmwareVer, RelativeLayout stHeadbar, SuperTextView stSNCode) {
    this.rootView = rootView;
    this.stAppVer = stAppVer;
    this.stFirmwareVer = stFirmwareVer;
    this.stHeadbar = stHeadbar;
    this.stSNCode = stSNCode;
  }

  public UniversalActivityBinding(ConstraintLayout rootView, RelativeLayout headbar,
      SuperTextView language, SuperTextView theme, SuperTextView waterMark) {
    this.rootView = rootView;
    this.headbar = headbar;
    this.languageView = language;
    this.themeView = theme;
    this.hiddenView = theme;
    this.waterMarkView = waterMark;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
