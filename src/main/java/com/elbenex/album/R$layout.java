package com.elbenex.album;

/**
 * Layout resource IDs, passed to setContentView or LayoutInflater.inflate. The int only names the
 * layout; the view tree comes from the resource table at run time.
 */
public final class R$layout {
    public static final int activity_album;
    public static final int activity_base_preview;
    public static final int activity_pdf_preview;
    public static final int activity_simple_album;
    /**
     * activity_ts_album_preview is literal-initialised, so it is inlined into callers and usable
     * as a case label. activity_album and the other static-block layouts are not.
     */
    public static final int activity_ts_album_preview = 2131492948;
    public static final int activity_ts_palbum;
    public static final int album_preview_title_bar = 2131492953;
    public static final int album_preview_title_bar_ts = 2131492954;
    public static final int base_loading_dialog;
    public static final int exo_playback_control_view = 2131492982;
    public static final int fragment_media_selection;
    public static final int fragment_mobi_preview_item;
    public static final int fragment_preview_item;
    public static final int fragment_tc2c_preview_item = 2131492998;
    public static final int include_bottom_bar = 2131493015;
    public static final int include_bottom_bar_basepreview = 2131493016;
    public static final int include_bottom_bar_basepreview_p = 2131493017;
    public static final int include_bottom_bar_basepreview_ts = 2131493018;
    public static final int include_bottom_bar_tc2c = 2131493019;
    public static final int include_bottom_bar_thermalp_activity = 2131493020;
    public static final int include_bottom_bar_ts = 2131493021;
    public static final int include_file_type_filter = 2131493022;
    public static final int include_temp_menu = 2131493023;
    public static final int include_title_bar = 2131493024;
    public static final int include_title_bar_aufc = 2131493025;
    public static final int include_title_bar_p = 2131493026;
    public static final int include_title_bar_ts = 2131493027;
    public static final int layout_delete;
    public static final int layout_delete_ts;
    public static final int layout_edit_label;
    public static final int layout_mobi_delete;
    public static final int layout_mobi_player_ui = 2131493060;
    public static final int layout_tc2c_delete;
    public static final int layout_tc2c_player_ui = 2131493067;
    public static final int list_item_pdf_page;
    public static final int media_grid_content;
    public static final int media_grid_item;
    public static final int mobi_media_grid_item;
    public static final int pdf_item = 2131493145;
    public static final int pdf_rendererview;
    public static final int pdf_view_page_loading_layout = 2131493147;
    public static final int pdf_view_page_no = 2131493148;
    public static final int photo_date_item;
    public static final int pop_albums;
    public static final int pop_albums_item;
    public static final int pop_select;
    public static final int pop_show_detail_info = 2131493154;
    public static final int simple_fragment_media_selection = 2131493158;
    public static final int simple_photo_date_day_item;
    public static final int simple_photo_date_month_item;
    public static final int thermalp_activity_album;

    static {
        // This block runs on first use of R$layout, and reading any field assigned here triggers
        // it. Reading a literal-initialised field does not.
        activity_album = 2131492910;
        activity_base_preview = 2131492911;
        activity_pdf_preview = 2131492935;
        activity_simple_album = 2131492941;
        activity_ts_palbum = 2131492949;
        base_loading_dialog = 2131492956;
        fragment_media_selection = 2131492992;
        fragment_mobi_preview_item = 2131492993;
        fragment_preview_item = 2131492995;
        layout_delete = 2131493046;
        layout_delete_ts = 2131493047;
        layout_edit_label = 2131493050;
        layout_mobi_delete = 2131493059;
        layout_tc2c_delete = 2131493066;
        list_item_pdf_page = 2131493074;
        media_grid_content = 2131493094;
        media_grid_item = 2131493095;
        mobi_media_grid_item = 2131493096;
        pdf_rendererview = 2131493146;
        photo_date_item = 2131493149;
        pop_albums = 2131493150;
        pop_albums_item = 2131493151;
        pop_select = 2131493153;
        simple_photo_date_day_item = 2131493159;
        simple_photo_date_month_item = 2131493160;
        thermalp_activity_album = 2131493163;
    }

    /**
     * Private; no instances are created.
     */
    private R$layout() {
    }
}
