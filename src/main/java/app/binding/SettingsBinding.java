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
 * as View; check variant before downcasting. For example, clayoutCode is a SwitchCompat in variant
 * 1 but a ConstraintLayout in 0 and 2, and rvSettings is a RecyclerView only in variant 0.
 */
public final class SettingsBinding implements ViewBinding {
  // Selects which layout this binding was created for.
  public final int variant;

  public final ConstraintLayout rootView;

  public final TextView stvSettingFactoryReset;

  public final TextView tvSettingAccount;

  public final HeadbarBinding setting;

  public final View clayoutCode;

  public final View clayoutUpload;

  public final View functionGroup;

  public final View imgQRcode;

  public final MarqueeTextView stvSettingUpdate;

  public final MarqueeTextView stvSettingVersion;

  public final MarqueeTextView tvSettingWifi;

  public final View layoutWeek;

  /**
   * Variant 2 passes a MarqueeTextView here, which compiles only because it is a TextView
   * subclass.
   */
  public final TextView tvSettingExit;

  public final View layoutWork;

  public final View rvSettings;

  public final View shareView;

  /**
   * Variant 1. Each constructor orders its parameters differently; passing views in another
   * constructor's order either fails to compile or, where the types allow it, binds them to the
   * wrong fields.
   */
  public SettingsBinding(ConstraintLayout rootView, TextView stvSettingFactoryReset,
      TextView tvSettingAccount, HeadbarBinding setting, SwitchCompat clayoutCode,
      SwitchCompat clayoutUpload, SwitchCompat functionGroup, SwitchCompat imgQRcode,
      MarqueeTextView stvSettingUpdate, MarqueeTextView stvSettingVersion,
      MarqueeTextView tvSettingWifi, MarqueeTextView layoutWeek, TextView tvSettingExit,
      MarqueeTextView layoutWork, TextView rvSettings, MarqueeTextView shareView) {
    variant = 1;
    this.rootView = rootView;
    this.stvSettingFactoryReset = stvSettingFactoryReset;
    this.tvSettingAccount = tvSettingAccount;
    this.setting = setting;
    this.clayoutCode = clayoutCode;
    this.clayoutUpload = clayoutUpload;
    this.functionGroup = functionGroup;
    this.imgQRcode = imgQRcode;
    this.stvSettingUpdate = stvSettingUpdate;
    this.stvSettingVersion = stvSettingVersion;
    this.tvSettingWifi = tvSettingWifi;
    this.layoutWeek = layoutWeek;
    this.tvSettingExit = tvSettingExit;
    this.layoutWork = layoutWork;
    this.rvSettings = rvSettings;
    this.shareView = shareView;
  }

  /**
   * Variant 2: layoutWork and rvSettings are SwitchCompat switches, and shareView is a
   * MarqueeTextView.
   */
  public SettingsBinding(ConstraintLayout rootView, ConstraintLayout clayoutCode,
      ConstraintLayout clayoutUpload, ConstraintLayout functionGroup,
      ConstraintLayout imgQRcode, ConstraintLayout layoutWeek, HeadbarBinding setting,
      SwitchCompat layoutWork, SwitchCompat rvSettings, MarqueeTextView stvSettingUpdate,
      MarqueeTextView stvSettingVersion, MarqueeTextView tvSettingWifi,
      MarqueeTextView shareView, TextView stvSettingFactoryReset, TextView tvSettingAccount,
      MarqueeTextView tvSettingExit) {
    variant = 2;
    this.rootView = rootView;
    this.clayoutCode = clayoutCode;
    this.clayoutUpload = clayoutUpload;
    this.functionGroup = functionGroup;
    this.imgQRcode = imgQRcode;
    this.layoutWeek = layoutWeek;
    this.setting = setting;
    this.layoutWork = layoutWork;
    this.rvSettings = rvSettings;
    this.stvSettingUpdate = stvSettingUpdate;
    this.stvSettingVersion = stvSettingVersion;
    this.tvSettingWifi = tvSettingWifi;
    this.shareView = shareView;
    this.stvSettingFactoryReset = stvSettingFactoryReset;
    this.tvSettingAccount = tvSettingAccount;
    this.tvSettingExit = tvSettingExit;
  }

  /**
   * Variant 0, the only one where rvSettings is a RecyclerView, imgQRcode an ImageView and
   * shareView a SuperTextView.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clayoutCode, @NonNull ConstraintLayout clayoutUpload,
      @NonNull ConstraintLayout functionGroup, @NonNull ImageView imgQRcode,
      @NonNull LinearLayout layoutWeek, @NonNull LinearLayout layoutWork,
      @NonNull RecyclerView rvSettings, @NonNull HeadbarBinding setting,
      @NonNull SuperTextView shareView, @NonNull TextView stvSettingFactoryReset,
      @NonNull MarqueeTextView stvSettingUpdate,
      @NonNull MarqueeTextView stvSettingVersion,
      @NonNull TextView tvSettingAccount, @NonNull TextView tvSettingExit,
      @NonNull MarqueeTextView tvSettingWifi) {
    variant = 0;
    this.rootView = rootView;
    this.clayoutCode = clayoutCode;
    this.clayoutUpload = clayoutUpload;
    this.functionGroup = functionGroup;
    this.imgQRcode = imgQRcode;
    this.layoutWeek = layoutWeek;
    this.layoutWork = layoutWork;
    this.rvSettings = rvSettings;
    this.setting = setting;
    this.shareView = shareView;
    this.stvSettingFactoryReset = stvSettingFactoryReset;
    this.stvSettingUpdate = stvSettingUpdate;
    this.stvSettingVersion = stvSettingVersion;
    this.tvSettingAccount = tvSettingAccount;
    this.tvSettingExit = tvSettingExit;
    this.tvSettingWifi = tvSettingWifi;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
