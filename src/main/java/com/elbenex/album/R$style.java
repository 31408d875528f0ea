package com.elbenex.album;

/**
 * Style resource IDs for themes and dialogs. ActionSheetDialogStyle and Theme_Infiray are set in
 * the static block, so neither is a compile-time constant.
 */
public final class R$style {
    public static final int ActionSheetDialogStyle;
    public static final int CustomRadioBtn = 2131886382;
    public static final int CustomRadioBtnStyle = 2131886383;
    public static final int Popup_Infi = 2131886432;
    public static final int Theme_Infiray;
    public static final int Toolbar_Infi = 2131886863;
    public static final int actionsheetdialoganimation = 2131887243;
    public static final int edit_text_style = 2131887248;
    public static final int et_input_style = 2131887249;
    public static final int focusBgAttr = 2131887250;
    public static final int focusMobiMediaBgAttr = 2131887251;
    public static final int focusPreViewMenuBgAttr = 2131887252;
    public static final int rb_style = 2131887254;
    public static final int style_detail_info = 2131887255;
    public static final int style_file_filter_rb = 2131887256;
    public static final int style_scroll_bar = 2131887257;
    public static final int tv_style = 2131887258;

    static {
        ActionSheetDialogStyle = 2131886080;
        Theme_Infiray = 2131886671;
    }

    /**
     * Private; no instances.
     */
    private R$style() {
    }
}
