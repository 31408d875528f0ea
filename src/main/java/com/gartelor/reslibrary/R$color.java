package com.gartelor.reslibrary;

/**
 * Each constant is a static final int, so the compiler copies its value into every class that
 * reads it. A changed value here only reaches callers after they are recompiled. Values are unique
 * and rise in declaration order, but they have gaps, for example 2131099690 then 2131099696. Never
 * derive one ID from another by adding an offset.
 */
public final class R$color {
    public static final int app_color_transparent = 2131099690;
    public static final int base_text_color = 2131099696;
    public static final int bg_kuang = 2131099697;
    public static final int black = 2131099698;
    /**
     * R$drawable also declares camera_window_bg, with a different value. The two constants are in
     * separate classes and cannot stand in for each other.
     */
    public static final int camera_window_bg = 2131099719;
    /**
     * color0082ff and color_0082ff (2131099725 and 2131099747) are distinct constants. The same
     * holds for color333333/color_333333 and color848796/color_848796. Swapping one name for its
     * twin changes the ID passed on.
     */
    public static final int color0082ff = 2131099725;
    public static final int color333333 = 2131099726;
    public static final int color395ED1 = 2131099727;
    public static final int color4B74DE = 2131099728;
    public static final int color6D93E8 = 2131099729;
    /**
     * color7F and color_7F7F7F are separate entries with separate values, 2131099730 and
     * 2131099760.
     */
    public static final int color7F = 2131099730;
    public static final int color848796 = 2131099731;
    public static final int colorC96C61 = 2131099733;
    public static final int colorCE = 2131099734;
    public static final int colorD7 = 2131099735;
    public static final int colorDE = 2131099736;
    public static final int colorE5 = 2131099737;
    public static final int colorEA = 2131099738;
    public static final int colorFB = 2131099739;
    public static final int colorFE = 2131099740;
    public static final int color_0082ff = 2131099747;
    public static final int color_222222 = 2131099750;
    public static final int color_333333 = 2131099751;
    public static final int color_5666CE = 2131099753;
    public static final int color_626262 = 2131099754;
    public static final int color_66000000 = 2131099755;
    public static final int color_666666 = 2131099756;
    public static final int color_6D6D6D = 2131099758;
    public static final int color_767A82 = 2131099759;
    public static final int color_7F7F7F = 2131099760;
    public static final int color_80FFFFFF = 2131099761;
    public static final int color_848796 = 2131099762;
    public static final int color_878788 = 2131099763;
    public static final int color_888889 = 2131099764;
    public static final int color_979797 = 2131099765;
    public static final int color_999999 = 2131099767;
    public static final int color_B6B6B6 = 2131099768;
    public static final int color_BBBBBB = 2131099769;
    public static final int color_C2C2C2 = 2131099770;
    public static final int color_CECECE = 2131099771;
    public static final int color_D4D9DE = 2131099772;
    public static final int color_E6E6E8 = 2131099773;
    public static final int color_E7E7E7 = 2131099774;
    public static final int color_E8E8E8 = 2131099775;
    public static final int color_EAEAEA = 2131099776;
    public static final int color_EBEBEB = 2131099777;
    public static final int color_F2F2F2 = 2131099778;
    public static final int color_F5F5F7 = 2131099779;
    public static final int color_F7F7F7 = 2131099780;
    public static final int color_FAFAFA = 2131099781;
    public static final int color_FF0000 = 2131099782;
    public static final int color_FF0079FF = 2131099783;
    public static final int color_c9c9c9 = 2131099787;
    public static final int color_dddddd = 2131099788;
    public static final int color_ffffff = 2131099792;
    public static final int color_scene_mode_text = 2131099793;
    public static final int custom_back_color = 2131099799;
    public static final int custom_text_state_color = 2131099800;
    public static final int custom_thumb_color = 2131099801;
    public static final int detail = 2131099840;
    public static final int dialog_bg = 2131099841;
    public static final int edit_frame = 2131099847;
    public static final int feed_back_hint_color = 2131099852;
    public static final int feed_back_input_bg_color = 2131099853;
    public static final int global_bg = 2131099861;
    public static final int gray = 2131099862;
    public static final int guide_bg = 2131099863;
    public static final int headbar_bg = 2131099864;
    public static final int headbar_title = 2131099865;
    public static final int image_info_bg = 2131099868;
    public static final int image_info_text = 2131099869;
    public static final int item_select = 2131099876;
    public static final int item_unselect = 2131099877;
    public static final int line = 2131099887;
    public static final int line_color = 2131099888;
    public static final int loading_view_bg = 2131099889;
    /**
     * Here the sequence jumps from 2131099889 to 2131100303, so neighbouring names carry no
     * promise of neighbouring values.
     */
    public static final int main_blue = 2131100303;
    public static final int main_page_bg = 2131100304;
    public static final int normal_text_color = 2131100519;
    public static final int orgen = 2131100523;
    public static final int pro_menu_bg = 2131100544;
    public static final int progress_bg = 2131100545;
    public static final int purple_200 = 2131100546;
    public static final int purple_500 = 2131100547;
    public static final int purple_700 = 2131100548;
    public static final int red = 2131100549;
    public static final int selector_color_infrared = 2131100561;
    public static final int selector_color_infrared_enabled = 2131100562;
    public static final int setting_menu_bg_color = 2131100565;
    public static final int setting_menu_text_color = 2131100566;
    public static final int setting_menu_text_color_disable = 2131100567;
    public static final int setting_subtitle_bg = 2131100568;
    public static final int status_text = 2131100569;
    public static final int switch_track_color = 2131100576;
    public static final int teal_200 = 2131100577;
    public static final int teal_700 = 2131100578;
    public static final int temp_bg = 2131100579;
    public static final int temp_title_text_color = 2131100580;
    public static final int transparent = 2131100589;
    public static final int update_pop_bg = 2131100590;
    public static final int update_pop_text_color = 2131100591;
    public static final int update_pop_window_bg = 2131100592;
    public static final int usbir_bg = 2131100593;
    public static final int usbir_bg_black = 2131100594;
    public static final int usbir_top_text_color = 2131100595;
    public static final int white = 2131100596;

    /**
     * Private so the class only serves as a holder for constants.
     */
    private R$color() {
    }
}
