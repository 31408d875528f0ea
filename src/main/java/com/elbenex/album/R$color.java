package com.elbenex.album;

/**
 * IDs of color resources. A field's value is a lookup key, never an ARGB value. For example,
 * color_000000 holds 2131099746, and drawing with that int directly gives an arbitrary color.
 * Resolve it through a Context or Resources first.
 */
public final class R$color {
    public static final int album_dropdown_count_text = 2131099682;
    public static final int album_dropdown_title_text = 2131099683;
    public static final int album_empty_view = 2131099684;
    public static final int album_popup_bg = 2131099685;
    public static final int alpha = 2131099686;
    public static final int alpha_white = 2131099687;
    public static final int background = 2131099691;
    public static final int black = 2131099698;
    public static final int bottom_bar_bg = 2131099699;
    public static final int bottom_bar_selected_text_color = 2131099700;
    public static final int bottom_bar_text_color = 2131099701;
    public static final int bottom_toolbar_apply = 2131099702;
    public static final int bottom_toolbar_apply_text = 2131099703;
    public static final int bottom_toolbar_apply_text_disable = 2131099704;
    public static final int bottom_toolbar_bg = 2131099705;
    public static final int bottom_toolbar_preview = 2131099706;
    public static final int bottom_toolbar_preview_text = 2131099707;
    public static final int bottom_toolbar_preview_text_disable = 2131099708;
    /**
     * Assigned in the static block, so not a constant expression. Unlike the literal-initialised
     * fields, it cannot be a switch case label.
     */
    public static final int check_original_radio_disable;
    public static final int color_000000;
    public static final int color_055654;
    public static final int color_14000000 = 2131099749;
    public static final int color_555555 = 2131099752;
    public static final int color_66ffffff;
    public static final int color_99000000 = 2131099766;
    public static final int color_FF1A1A1A = 2131099784;
    public static final int color_b40022 = 2131099785;
    public static final int color_bbbbbb = 2131099786;
    /**
     * A hex-like name is only a name. The color drawn comes from the resource file, so the name
     * does not fix the value.
     */
    public static final int color_ff000000 = 2131099789;
    public static final int color_ff333333 = 2131099790;
    public static final int color_fffe7a14 = 2131099791;
    public static final int color_tc2c_pdf = 2131099794;
    public static final int color_tc2c_select_all_bg = 2131099795;
    public static final int color_tc2c_unselect = 2131099796;
    public static final int color_tc2c_video_time_bg = 2131099797;
    public static final int dialog_bg = 2131099841;
    public static final int divide_color = 2131099846;
    public static final int float_btn_bg = 2131099854;
    public static final int float_btn_finish_text_color = 2131099855;
    public static final int float_btn_num_text_color = 2131099856;
    public static final int focus_off = 2131099857;
    public static final int focus_on = 2131099858;
    public static final int global_bg = 2131099861;
    public static final int gray = 2131099862;
    public static final int image_info_bg = 2131099868;
    public static final int image_info_text = 2131099869;
    public static final int input_dialog_bg = 2131099870;
    public static final int input_dialog_positive_bg = 2131099871;
    public static final int input_dialog_positive_stroke = 2131099872;
    public static final int input_dialog_stroke = 2131099873;
    /**
     * Same name as a field in R$attr but a different ID: 2131099874 here, 2130969286 there. The
     * attr is resolved through a theme and this one directly as a color, so the two are not
     * interchangeable.
     */
    public static final int item_checkCircle_backgroundColor;
    public static final int item_checkCircle_borderColor;
    public static final int light_color = 2131099886;
    public static final int line = 2131099887;
    public static final int mobi_exo_palyer_unplayed_color = 2131100461;
    public static final int mobi_media_focus_on = 2131100462;
    public static final int mobi_media_seekbar_bg = 2131100463;
    public static final int page_bg = 2131100524;
    public static final int page_text_color = 2131100525;
    public static final int pop_window_bg = 2131100526;
    public static final int pop_window_text_color = 2131100527;
    public static final int preview_bottom_size = 2131100528;
    public static final int preview_bottom_toolbar_apply = 2131100529;
    public static final int preview_bottom_toolbar_apply_text = 2131100530;
    public static final int preview_bottom_toolbar_apply_text_disable = 2131100531;
    public static final int preview_bottom_toolbar_back_text = 2131100532;
    public static final int preview_bottom_toolbar_bg = 2131100533;
    public static final int primary = 2131100534;
    public static final int primary_dark = 2131100535;
    public static final int pro_menu_bg = 2131100544;
    public static final int red = 2131100549;
    public static final int selector_file_filter_text = 2131100563;
    public static final int selector_select = 2131100564;
    public static final int title_bar_bg = 2131100585;
    public static final int title_bar_text_color = 2131100586;
    public static final int transparent;
    public static final int white;

    static {
        check_original_radio_disable = 2131099724;
        color_000000 = 2131099746;
        color_055654 = 2131099748;
        color_66ffffff = 2131099757;
        item_checkCircle_backgroundColor = 2131099874;
        item_checkCircle_borderColor = 2131099875;
        transparent = 2131100589;
        white = 2131100596;
    }

    private R$color() {
    }
}
