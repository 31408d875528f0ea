package com.elbenex.album;

/**
 * IDs of drawable resources, passed to loaders such as ContextCompat.getDrawable or
 * ImageView.setImageResource. The int is a key, not an image. None of the values here is 0.
 */
public final class R$drawable {
    public static final int album_arow_right = 2131230851;
    public static final int album_date_day = 2131230852;
    public static final int album_date_month = 2131230853;
    /**
     * Fields with no initializer on their line are set in the static block, so they are not
     * compile-time constants. They cannot label a switch case; literal-initialised ones such as
     * base_loading_bg can.
     */
    public static final int base_loading;
    public static final int base_loading_bg = 2131230862;
    public static final int bg_report_shape_aufc;
    public static final int empty_view_ts = 2131230900;
    public static final int ic_arrow_drop_down_white_24dp = 2131230972;
    public static final int ic_back_ts = 2131230974;
    public static final int ic_check_white_18dp;
    public static final int ic_delete_thermal_p = 2131230996;
    public static final int ic_delete_ts = 2131230997;
    public static final int ic_detail_ts = 2131230998;
    public static final int ic_edit_ts = 2131231005;
    public static final int ic_empty = 2131231006;
    public static final int ic_empty_dracula = 2131231007;
    /**
     * ic_forward_p, ic_forward_thermalp and ic_forward_ts are three distinct IDs (2131231015,
     * 2131231016, 2131231017). Changing the suffix picks a different resource, not a variant of
     * one.
     */
    public static final int ic_forward_p = 2131231015;
    public static final int ic_forward_thermalp;
    public static final int ic_forward_ts = 2131231017;
    public static final int ic_gif = 2131231020;
    public static final int ic_photo_camera_white_24dp = 2131231059;
    public static final int ic_play_circle_outline_white_48dp = 2131231060;
    public static final int ic_preview_radio_off;
    public static final int ic_preview_radio_on;
    public static final int ic_report_ts = 2131231075;
    public static final int ic_share_thermal_p = 2131231083;
    public static final int ic_share_ts = 2131231084;
    public static final int icon_back;
    public static final int icon_back_tc2c;
    public static final int icon_close;
    public static final int icon_edit_thermal_p = 2131231095;
    public static final int icon_media_play_small = 2131231096;
    public static final int icon_pic_delete = 2131231097;
    public static final int icon_pic_edit = 2131231098;
    /**
     * icon_pic_info and icon_pic_info_p differ by one (2131231099, 2131231100), but adjacent IDs
     * carry no link between the resources.
     */
    public static final int icon_pic_info;
    public static final int icon_pic_info_p;
    public static final int icon_pic_report = 2131231101;
    public static final int icon_pic_select = 2131231102;
    public static final int icon_pic_share = 2131231103;
    public static final int icon_select_all = 2131231104;
    public static final int icon_select_all_tc2c = 2131231105;
    public static final int icon_tc2c_delete;
    public static final int icon_tc2c_edit;
    public static final int icon_tc2c_player = 2131231108;
    public static final int icon_tc2c_report;
    public static final int icon_tc2c_share;
    public static final int icon_tick = 2131231111;
    public static final int icon_unselect_all = 2131231112;
    public static final int icon_video = 2131231113;
    public static final int icon_video_player_tc2c;
    public static final int icon_video_player_ts;
    public static final int image_delete = 2131231116;
    public static final int image_info = 2131231117;
    public static final int image_rgb = 2131231118;
    public static final int layer_select_all = 2131231120;
    public static final int layer_unselect_all = 2131231121;
    public static final int media_pause_icon = 2131231145;
    public static final int media_play_icon = 2131231146;
    public static final int paler_sound_mute = 2131231201;
    public static final int paler_sound_unmute = 2131231202;
    public static final int pdf_viewer_divider = 2131231203;
    public static final int pdf_viewer_page_counter = 2131231204;
    public static final int pop_select_radius = 2131231205;
    public static final int pop_show_detail_info_bg = 2131231206;
    public static final int radio_button_select = 2131231210;
    public static final int radio_button_selector = 2131231211;
    public static final int radio_button_unselect = 2131231212;
    public static final int scroll_bar_bg = 2131231217;
    public static final int scroll_bar_bg_recycler = 2131231218;
    public static final int selected_all_bg_ts = 2131231226;
    public static final int selected_bg = 2131231227;
    public static final int selected_bg_p;
    public static final int selector_focus_bg = 2131231236;
    public static final int selector_mobi_delete_dialog_btn_bg = 2131231242;
    public static final int selector_mobi_media_delete_bg = 2131231243;
    public static final int selector_mobi_media_details_bg = 2131231244;
    public static final int selector_pop_check = 2131231254;
    public static final int selector_preview_menu_focus_bg = 2131231256;
    public static final int selector_select_all = 2131231259;
    public static final int selector_tc2c_player_sound_button = 2131231262;
    public static final int shape_input_dialog_bg = 2131231284;
    public static final int shape_input_dialog_content_bg = 2131231285;
    public static final int shape_input_dialog_negative_bg = 2131231286;
    public static final int shape_input_dialog_positive_bg = 2131231287;
    public static final int shape_menu_round_bg = 2131231289;
    public static final int shape_mobi_delete_dialog_bg = 2131231290;
    public static final int shape_mobi_delete_dialog_btn_focus_bg = 2131231291;
    public static final int shape_mobi_delete_dialog_btn_unfocus_bg = 2131231292;
    public static final int shape_mobi_player_seekbar_bg = 2131231293;
    public static final int shape_mobi_player_seekbar_thumb = 2131231294;
    public static final int shape_pdf_white = 2131231301;
    public static final int shape_pdf_yellow = 2131231302;
    public static final int shape_select_all_operate_text_bg = 2131231310;
    public static final int shape_select_all_yellow_bg = 2131231311;
    public static final int shape_select_white = 2131231317;
    public static final int shape_select_white_ts = 2131231318;
    public static final int shape_tc2c_video_player_sound_bg = 2131231320;
    public static final int shape_temp_menu_bg = 2131231321;
    public static final int shape_trans_rect = 2131231323;
    public static final int shape_video_bg = 2131231326;
    public static final int thumb = 2131231334;
    public static final int top_bar_bg = 2131231344;
    public static final int top_bar_bg_thermalp = 2131231345;
    public static final int transparent_dot;
    public static final int ts_bottom_edit_bg = 2131231348;
    public static final int tv_report_thermal_p = 2131231350;

    static {
        // These assignments run once, when the class is first initialised. No field depends on
        // another, so their order does not matter.
        base_loading = 2131230861;
        bg_report_shape_aufc = 2131230867;
        ic_check_white_18dp = 2131230985;
        ic_forward_thermalp = 2131231016;
        ic_preview_radio_off = 2131231063;
        ic_preview_radio_on = 2131231064;
        icon_back = 2131231091;
        icon_back_tc2c = 2131231092;
        icon_close = 2131231093;
        icon_pic_info = 2131231099;
        icon_pic_info_p = 2131231100;
        icon_tc2c_delete = 2131231106;
        icon_tc2c_edit = 2131231107;
        icon_tc2c_report = 2131231109;
        icon_tc2c_share = 2131231110;
        icon_video_player_tc2c = 2131231114;
        icon_video_player_ts = 2131231115;
        selected_bg_p = 2131231228;
        transparent_dot = 2131231347;
    }

    /**
     * Private; the class only holds IDs.
     */
    private R$drawable() {
    }
}
