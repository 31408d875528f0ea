package com.gartelor.reslibrary;

/**
 * Style and theme ids. Like the other constant classes here, their values are inlined into callers
 * at compile time.
 */
public final class R$style {
   public static final int ActionSheetDialogStyle = 2131886080;
   public static final int AlertDialog = 2131886082;
   /**
    * An underscore in a field name stands for a dot in the style name, so AppTheme_AppBarOverlay
    * refers to AppTheme.AppBarOverlay.
    */
   public static final int AppTheme_AppBarOverlay = 2131886095;
   public static final int AppTheme_PopupOverlay = 2131886096;
   public static final int CollapsedTitleTextAppearance = 2131886376;
   public static final int CustomFastForward = 2131886378;
   public static final int CustomPause = 2131886379;
   public static final int CustomPlay = 2131886380;
   public static final int CustomRadioBtn = 2131886382;
   public static final int CustomRewind = 2131886384;
   public static final int DialogActivityTheme = 2131886386;
   public static final int ExpandedTitleTextAppearance = 2131886395;
   public static final int MarqueeTextViewStyle = 2131886396;
   public static final int MarqueeTextViewStyle2 = 2131886397;
   public static final int SettingStyle = 2131886450;
   public static final int SpecificCornerRounded = 2131886513;
   public static final int SwitchButtonStyle = 2131886515;
   public static final int Theme_Customize = 2131886664;
   public static final int Theme_Night_Album = 2131886746;
   public static final int Theme_P2Plus = 2131886747;
   public static final int Theme_P2Pro = 2131886748;
   public static final int TransitionActivityThem = 2131886864;
   public static final int TranslucentDialogStyle = 2131886865;
   public static final int actionsheetdialoganimation = 2131887243;
   public static final int contextMenuAnim = 2131887244;
   public static final int correct_text_size = 2131887245;
   public static final int dialog_activity_style = 2131887246;
   public static final int dot_style = 2131887247;
   public static final int page_item_textSize = 2131887253;

   private R$style() {
   }
}
