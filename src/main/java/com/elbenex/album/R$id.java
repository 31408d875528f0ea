package com.elbenex.album;

/**
 * View IDs for findViewById. Most are set in the static block, so they are not constant
 * expressions, and a click handler cannot switch on them; compare with if/else instead. Only the
 * literal-declared ones, such as cl_edit or main, can be case labels.
 */
public final class R$id {
    public static final int album_cover;
    public static final int album_media_count;
    public static final int album_name;
    public static final int bottom_bar;
    public static final int bottom_bar_tc2c;
    public static final int cb_player_sound;
    public static final int cb_select;
    public static final int cb_select_tc2c;
    public static final int cd_finish;
    public static final int check_view;
    public static final int cl_edit = 2131296474;
    public static final int container;
    public static final int container_view = 2131296502;
    public static final int deleteAll;
    public static final int div = 2131296555;
    public static final int divide;
    public static final int empty_view;
    public static final int empty_view_content;
    public static final int enhanced = 2131296599;
    public static final int fast = 2131296652;
    public static final int file_type_filter;
    public static final int fl_info;
    public static final int gif;
    public static final int google = 2131296686;
    public static final int guideline;
    public static final int guideline2;
    public static final int icTempMenu;
    public static final int image_view;
    public static final int imgForward;
    public static final int imgMonth = 2131296732;
    public static final int imgTempDelete;
    public static final int imgTempInfo;
    public static final int imgTempRgb;
    public static final int include_info;
    public static final int internal = 2131296760;
    public static final int iv_SelectAll;
    public static final int iv_back;
    public static final int iv_edit;
    public static final int iv_image;
    public static final int iv_right;
    public static final int iv_select_all;
    public static final int iv_video;
    public static final int llAllFile;
    public static final int llChoicePicAndVideo;
    public static final int ll_image;
    public static final int ll_select;
    public static final int ll_video;
    public static final int main = 2131296969;
    public static final int media_delete;
    public static final int media_duration;
    public static final int media_img;
    public static final int media_name;
    public static final int media_parent;
    public static final int media_thumbnail;
    public static final int mobi_player_play_icon;
    public static final int normal = 2131297061;
    public static final int operate_btn_parent = 2131297088;
    public static final int pageLoadingLayout;
    /**
     * pageNo and pageNumber are separate IDs, 2131297097 and 2131297098. findViewById with the
     * wrong one returns null when the layout declares only the other.
     */
    public static final int pageNo = 2131297097;
    public static final int pageNumber;
    public static final int pageView;
    public static final int pager;
    public static final int pdf_view;
    public static final int pdf_view_page_loading_progress;
    public static final int pre_bottom_bar;
    public static final int pre_bottom_bar_p;
    public static final int pre_bottom_bar_ts;
    public static final int pre_top_bar;
    public static final int rb_select_all;
    public static final int rb_select_gif;
    public static final int rb_select_pdf;
    public static final int rb_select_pic;
    public static final int rb_select_video;
    public static final int rb_tc2c_select_all;
    public static final int rb_tc2c_select_gif;
    public static final int rb_tc2c_select_pdf;
    public static final int rb_tc2c_select_pic;
    public static final int rb_tc2c_select_video;
    public static final int rce_container;
    public static final int rce_details_label;
    /**
     * recyclerView and recyclerview are different IDs (2131297174 and 2131297175). Letter case
     * selects which view is found.
     */
    public static final int recyclerView;
    public static final int recyclerview;
    public static final int rgFileFilter;
    public static final int rg_select;
    public static final int rltopBar;
    public static final int rv_albums;
    public static final int title_bar = 2131297437;
    /**
     * topBar, top_bar and rltopBar are three IDs, and top_bar_p, top_bar_ts and top_bar_aufc add
     * three more. findViewById finds a view only through the exact ID its layout declares.
     */
    public static final int topBar = 2131297444;
    public static final int top_bar;
    public static final int top_bar_aufc;
    public static final int top_bar_p;
    public static final int top_bar_ts;
    public static final int tvAllFile;
    public static final int tvAllPic;
    public static final int tvAllVideo;
    public static final int tvDateDay;
    public static final int tvDateMonth;
    public static final int tvInfo;
    public static final int tvSelectAll;
    public static final int tv_all;
    public static final int tv_cancel;
    public static final int tv_content;
    public static final int tv_delete;
    /**
     * The _tc2c fields are IDs of their own, not derived from the unsuffixed ones: tv_delete is
     * 2131297599 and tv_delete_tc2c is 2131297600.
     */
    public static final int tv_delete_tc2c;
    public static final int tv_detail;
    public static final int tv_edit;
    public static final int tv_edit_tc2c;
    public static final int tv_image;
    public static final int tv_mobi_preview_file_date;
    public static final int tv_mobi_preview_file_size;
    public static final int tv_mobi_preview_title;
    public static final int tv_more_info;
    public static final int tv_name;
    public static final int tv_num;
    public static final int tv_ok;
    public static final int tv_path;
    public static final int tv_pdf;
    public static final int tv_pdf_tc2c;
    public static final int tv_photo_date;
    public static final int tv_report;
    public static final int tv_report_tc2c;
    public static final int tv_right;
    public static final int tv_select_all_cancel;
    public static final int tv_select_all_submit;
    public static final int tv_share;
    public static final int tv_share_tc2c;
    public static final int tv_size;
    public static final int tv_tc2c_select_all_num;
    public static final int tv_title;
    /**
     * tv_title_preview is literal-initialised while tv_title is set in the static block, so only
     * tv_title_preview can be a switch case label.
     */
    public static final int tv_title_preview = 2131297686;
    public static final int tv_video;
    public static final int video_duration;
    public static final int video_duration_tc2c;
    public static final int video_view;
    public static final int video_view_tc2c;

    static {
        // Assigned once at class initialisation. Each ID must stay distinct from every other here,
        // or findViewById can no longer tell their views apart.
        album_cover = 2131296336;
        album_media_count = 2131296337;
        album_name = 2131296338;
        bottom_bar = 2131296380;
        bottom_bar_tc2c = 2131296381;
        cb_player_sound = 2131296419;
        cb_select = 2131296420;
        cb_select_tc2c = 2131296421;
        cd_finish = 2131296422;
        check_view = 2131296432;
        container = 2131296501;
        deleteAll = 2131296527;
        divide = 2131296556;
        empty_view = 2131296593;
        empty_view_content = 2131296594;
        file_type_filter = 2131296654;
        fl_info = 2131296670;
        gif = 2131296683;
        guideline = 2131296692;
        guideline2 = 2131296693;
        icTempMenu = 2131296710;
        image_view = 2131296720;
        imgForward = 2131296728;
        imgTempDelete = 2131296745;
        imgTempInfo = 2131296747;
        imgTempRgb = 2131296749;
        include_info = 2131296756;
        iv_SelectAll = 2131296826;
        iv_back = 2131296830;
        iv_edit = 2131296841;
        iv_image = 2131296849;
        iv_right = 2131296858;
        iv_select_all = 2131296860;
        iv_video = 2131296865;
        llAllFile = 2131296886;
        llChoicePicAndVideo = 2131296890;
        ll_image = 2131296938;
        ll_select = 2131296946;
        ll_video = 2131296952;
        media_delete = 2131296996;
        media_duration = 2131296997;
        media_img = 2131296998;
        media_name = 2131296999;
        media_parent = 2131297000;
        media_thumbnail = 2131297001;
        mobi_player_play_icon = 2131297007;
        pageLoadingLayout = 2131297096;
        pageNumber = 2131297098;
        pageView = 2131297099;
        pager = 2131297100;
        pdf_view = 2131297110;
        pdf_view_page_loading_progress = 2131297111;
        pre_bottom_bar = 2131297122;
        pre_bottom_bar_p = 2131297123;
        pre_bottom_bar_ts = 2131297124;
        pre_top_bar = 2131297125;
        rb_select_all = 2131297160;
        rb_select_gif = 2131297161;
        rb_select_pdf = 2131297162;
        rb_select_pic = 2131297163;
        rb_select_video = 2131297164;
        rb_tc2c_select_all = 2131297165;
        rb_tc2c_select_gif = 2131297166;
        rb_tc2c_select_pdf = 2131297167;
        rb_tc2c_select_pic = 2131297168;
        rb_tc2c_select_video = 2131297169;
        rce_container = 2131297170;
        rce_details_label = 2131297171;
        recyclerView = 2131297174;
        recyclerview = 2131297175;
        rgFileFilter = 2131297184;
        rg_select = 2131297187;
        rltopBar = 2131297216;
        rv_albums = 2131297241;
        top_bar = 2131297446;
        top_bar_aufc = 2131297447;
        top_bar_p = 2131297448;
        top_bar_ts = 2131297449;
        tvAllFile = 2131297463;
        tvAllPic = 2131297464;
        tvAllVideo = 2131297465;
        tvDateDay = 2131297495;
        tvDateMonth = 2131297496;
        tvInfo = 2131297508;
        tvSelectAll = 2131297547;
        tv_all = 2131297578;
        tv_cancel = 2131297582;
        tv_content = 2131297587;
        tv_delete = 2131297599;
        tv_delete_tc2c = 2131297600;
        tv_detail = 2131297601;
        tv_edit = 2131297605;
        tv_edit_tc2c = 2131297606;
        tv_image = 2131297621;
        tv_mobi_preview_file_date = 2131297634;
        tv_mobi_preview_file_size = 2131297635;
        tv_mobi_preview_title = 2131297636;
        tv_more_info = 2131297638;
        tv_name = 2131297639;
        tv_num = 2131297644;
        tv_ok = 2131297646;
        tv_path = 2131297651;
        tv_pdf = 2131297652;
        tv_pdf_tc2c = 2131297653;
        tv_photo_date = 2131297654;
        tv_report = 2131297662;
        tv_report_tc2c = 2131297663;
        tv_right = 2131297665;
        tv_select_all_cancel = 2131297668;
        tv_select_all_submit = 2131297669;
        tv_share = 2131297672;
        tv_share_tc2c = 2131297673;
        tv_size = 2131297674;
        tv_tc2c_select_all_num = 2131297676;
        tv_title = 2131297685;
        tv_video = 2131297690;
        video_duration = 2131297710;
        video_duration_tc2c = 2131297711;
        video_view = 2131297712;
        video_view_tc2c = 2131297713;
    }

    /**
     * Private constructor; the class is only a namespace for constants.
     */
    private R$id() {
    }
}
