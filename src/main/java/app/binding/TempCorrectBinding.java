/*
 * One class serves two screens: each constructor fills the fields of one layout and leaves the
 * other layout's fields null, while both set rootView. Callers must read only the group that
 * matches the constructor they used; getRoot works for either.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.allen.library.SuperTextView;
import com.common.rootbaselibrary.widget.MarqueeTextView;

import headbar.HeadbarBinding;

/**
 * Binding of two layouts: activity_temp_correct (fields named after its ids) and activity_language
 * (the sixteen language rows and the toolbar). Only the fields of the layout it was built for are
 * set.
 */
public final class TempCorrectBinding implements ViewBinding {
  /**
   * This is the only final field, because it is the one field both constructors assign.
   */
  public final ConstraintLayout rootView;

  // activity_temp_correct
  public ConstraintLayout clCustom;
  /**
   * Not final, so the language constructor can leave this group unset; after that constructor
   * every field from here to tvUnit reads null.
   */
  public ImageView ivSelect;
  public MarqueeTextView mtEms;
  public MarqueeTextView mtTempDistance;
  public RecyclerView rvCommon;
  public RecyclerView rvMode;
  public HeadbarBinding stHeadbar;
  public MarqueeTextView tvCommon;
  public TextView tvCustomMode;
  public TextView tvDistance;
  public TextView tvEmissivity;
  public TextView tvEms;
  public TextView tvM;
  public TextView tvMode;
  public TextView tvTemp;
  public TextView tvTempRange;
  public TextView tvUnit;

  // activity_language
  public HeadbarBinding toolbar;
  /**
   * These are null after the temp-correct constructor. All sixteen rows share one type, so the
   * language constructor's argument order alone decides which row each name holds.
   */
  public SuperTextView dutch, arabia, auto, china, chinaTw, czech, english, france, german,
      italian, japanese, korea, polish, portuguese, russia, spanish;

  /**
   * Builds the temp-correct variant; toolbar and every language row stay null.
   */
  public TempCorrectBinding(ConstraintLayout rootView, ConstraintLayout clCustom, ImageView ivSelect,
      MarqueeTextView mtEms, MarqueeTextView mtTempDistance, RecyclerView rvCommon,
      RecyclerView rvMode, HeadbarBinding stHeadbar, MarqueeTextView tvCommon,
      TextView tvCustomMode, TextView tvDistance, TextView tvEmissivity, TextView tvEms,
      TextView tvM, TextView tvMode, TextView tvTemp, TextView tvTempRange, TextView tvUnit) {
    this.rootView = rootView;
    this.clCustom = clCustom;
    this.ivSelect = ivSelect;
    this.mtEms = mtEms;
    this.mtTempDistance = mtTempDistance;
    this.rvCommon = rvCommon;
    this.rvMode = rvMode;
    this.stHeadbar = stHeadbar;
    this.tvCommon = tvCommon;
    this.tvCustomMode = tvCustomMode;
    this.tvDistance = tvDistance;
    this.tvEmissivity = tvEmissivity;
    this.tvEms = tvEms;
    this.tvM = tvM;
    this.tvMode = tvMode;
    this.tvTemp = tvTemp;
    this.tvTempRange = tvTempRange;
    this.tvUnit = tvUnit;
  }

  /**
   * Builds the language variant. dutch comes second, before toolbar, unlike its place in the field
   * list, so callers must follow this parameter order exactly. stHeadbar and the other
   * temp-correct fields stay null.
   */
  public TempCorrectBinding(ConstraintLayout rootView, SuperTextView dutch, HeadbarBinding toolbar,
      SuperTextView arabia, SuperTextView auto, SuperTextView china, SuperTextView chinaTw,
      SuperTextView czech, SuperTextView english, SuperTextView france, SuperTextView german,
      SuperTextView italian, SuperTextView japanese, SuperTextView korea, SuperTextView polish,
      SuperTextView portuguese, SuperTextView russia, SuperTextView spanish) {
    this.rootView = rootView;
    this.dutch = dutch;
    this.toolbar = toolbar;
    this.arabia = arabia;
    this.auto = auto;
    this.china = china;
    this.chinaTw = chinaTw;
    this.czech = czech;
    this.english = english;
    this.france = france;
    this.german = german;
    this.italian = italian;
    this.japanese = japanese;
    this.korea = korea;
    this.polish = polish;
    this.portuguese = portuguese;
    this.russia = russia;
    this.spanish = spanish;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
