package com.elbenex.album;

/**
 * String resource IDs for getString or getText. The value is a key, not text.
 * TextView.setText(int) looks the string up, while String.valueOf on the same int shows the number
 * itself.
 */
public final class R$string {
    public static final int album_name_all;
    public static final int all = 2131820610;
    public static final int all_pdf = 2131820611;
    public static final int all_pic = 2131820612;
    public static final int all_video = 2131820613;
    public static final int button_apply = 2131820670;
    public static final int button_apply_default = 2131820671;
    public static final int button_back = 2131820672;
    /**
     * button_delete and button_delete_default are separate strings, 2131820673 and 2131820675. The
     * _default suffix is part of the name; nothing falls back from one to the other at run time.
     */
    public static final int button_delete;
    public static final int button_delete_all_default = 2131820674;
    public static final int button_delete_default;
    public static final int button_edit_default = 2131820676;
    public static final int button_negative;
    public static final int button_ok;
    public static final int button_original = 2131820681;
    public static final int button_positive = 2131820682;
    public static final int button_preview = 2131820683;
    public static final int button_report = 2131820684;
    public static final int button_share;
    public static final int button_share_default;
    public static final int button_sure = 2131820687;
    public static final int button_sure_default = 2131820688;
    public static final int cancel_select_all;
    public static final int change_filename_success = 2131820707;
    public static final int content_des = 2131820755;
    public static final int debugVersionInfo = 2131820791;
    public static final int delete_tip;
    public static final int deleting;
    public static final int edit_name;
    public static final int empty_text = 2131820823;
    public static final int empty_text_ts = 2131820824;
    public static final int error_file_type = 2131820832;
    public static final int error_no_video_activity = 2131820835;
    /**
     * error_over_count is set in the static block and error_over_count_default at declaration.
     * Only the latter is a compile-time constant.
     */
    public static final int error_over_count;
    public static final int error_over_count_default = 2131820837;
    public static final int error_over_original_count = 2131820838;
    public static final int error_over_original_size = 2131820839;
    public static final int error_over_quality = 2131820840;
    public static final int error_under_quality = 2131820841;
    public static final int file_error;
    public static final int filename_same = 2131820905;
    public static final int finish = 2131820907;
    public static final int generate_report;
    /**
     * has_select_all_num gets its ID in the static block. Any format arguments it needs are set by
     * the resource text, and getString(id, args) must supply them.
     */
    public static final int has_select_all_num;
    public static final int hint;
    public static final int hint_delete;
    public static final int hint_delete_all = 2131821008;
    public static final int hint_file_name = 2131821009;
    public static final int hint_save = 2131821010;
    public static final int image_details = 2131821026;
    public static final int image_info_album = 2131821029;
    public static final int image_rgb_album = 2131821031;
    public static final int media_type_all = 2131821148;
    public static final int mobi_notouch_file_date;
    public static final int mobi_notouch_file_size;
    public static final int open_detail_fail;
    public static final int pdf = 2131821265;
    public static final int pdfView_page_no;
    public static final int photo_album;
    public static final int photo_desc_not_recognize = 2131821277;
    public static final int picture = 2131821288;
    public static final int report_analysis = 2131821346;
    public static final int report_avg = 2131821347;
    public static final int report_body_temperature = 2131821348;
    public static final int report_center = 2131821349;
    public static final int report_circle = 2131821350;
    public static final int report_conclusion = 2131821351;
    public static final int report_contact = 2131821352;
    public static final int report_global_temperature = 2131821354;
    public static final int report_highest = 2131821355;
    public static final int report_img_distance = 2131821356;
    public static final int report_img_emissivity = 2131821357;
    /**
     * report_img_emissivity and report_img_emissivity_space are two distinct resources, 2131821357
     * and 2131821358. Nothing links them at run time.
     */
    public static final int report_img_emissivity_space = 2131821358;
    public static final int report_img_location = 2131821359;
    public static final int report_img_palette = 2131821360;
    public static final int report_img_palette_space = 2131821361;
    public static final int report_img_temp = 2131821362;
    public static final int report_in_progress = 2131821363;
    public static final int report_line = 2131821365;
    public static final int report_lowest = 2131821366;
    public static final int report_max = 2131821367;
    public static final int report_min = 2131821368;
    public static final int report_photo = 2131821370;
    public static final int report_photo_date = 2131821371;
    public static final int report_photographer = 2131821372;
    public static final int report_point = 2131821374;
    public static final int report_rect = 2131821376;
    public static final int report_report_date = 2131821377;
    public static final int report_reporter = 2131821378;
    public static final int report_temp = 2131821379;
    public static final int report_temp_data = 2131821380;
    public static final int select;
    public static final int select_all;
    public static final int select_picture;
    public static final int temp_mode_cannot_edit = 2131821481;
    public static final int type_gif = 2131821509;
    public static final int video = 2131821539;
    public static final int video_info_album;

    static {
        // Runs once at class initialisation. Code that switches on a string ID can use only the
        // literal-initialised fields, not these.
        album_name_all = 2131820608;
        button_delete = 2131820673;
        button_delete_default = 2131820675;
        button_negative = 2131820679;
        button_ok = 2131820680;
        button_share = 2131820685;
        button_share_default = 2131820686;
        cancel_select_all = 2131820706;
        delete_tip = 2131820799;
        deleting = 2131820800;
        edit_name = 2131820819;
        error_over_count = 2131820836;
        file_error = 2131820895;
        generate_report = 2131820959;
        has_select_all_num = 2131820989;
        hint = 2131821006;
        hint_delete = 2131821007;
        mobi_notouch_file_date = 2131821160;
        mobi_notouch_file_size = 2131821161;
        open_detail_fail = 2131821244;
        pdfView_page_no = 2131821266;
        photo_album = 2131821276;
        select = 2131821417;
        select_all = 2131821418;
        select_picture = 2131821419;
        video_info_album = 2131821541;
    }

    /**
     * Private; holder only.
     */
    private R$string() {
    }
}
