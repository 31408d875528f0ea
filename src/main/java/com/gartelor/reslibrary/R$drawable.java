package com.gartelor.reslibrary;

/**
 * Each constant is a static final int, so its value is copied into every caller when that caller
 * is compiled. A changed value is not seen until callers are rebuilt. Values are unique and
 * increase in declaration order, with gaps, for example 2131230850 then 2131230854. Code must look
 * each one up by name and never step from one to the next by arithmetic.
 */
public final class R$drawable {
    /**
     * The _en and _zh entries are separate constants. Nothing in this class chooses between them,
     * so every caller must pick one explicitly.
     */
    public static final int about_us_en = 2131230846;
    public static final int about_us_zh = 2131230847;
    public static final int ad_countdown_bg = 2131230848;
    public static final int ai_auto_active = 2131230849;
    public static final int ai_auto_inactive = 2131230850;
    public static final int analysis_bg = 2131230854;
    public static final int back_selector = 2131230857;
    public static final int back_word_off = 2131230858;
    public static final int back_word_on = 2131230859;
    public static final int base_custom_dialog_edit_bg = 2131230860;
    public static final int bg_burn_dialog = 2131230863;
    public static final int bg_cancel = 2131230864;
    public static final int bg_noted = 2131230865;
    public static final int bg_permission_noted = 2131230866;
    public static final int bg_round = 2131230868;
    public static final int btn_innew = 2131230873;
    public static final int button_bg_blue = 2131230878;
    public static final int button_bg_stroke_blue = 2131230879;
    /**
     * R$color declares a camera_window_bg with a different value. Each lookup needs the constant
     * from the class that matches the resource kind it expects.
     */
    public static final int camera_window_bg = 2131230880;
    public static final int clean_glass_selector = 2131230881;
    public static final int close_auto_calibration = 2131230882;
    public static final int color_bg = 2131230883;
    public static final int common_ems_bg = 2131230884;
    public static final int dialog_ijpeg_detail_bg = 2131230894;
    public static final int dialog_ijpeg_detail_bg_1 = 2131230895;
    public static final int drawable_point_indicator = 2131230899;
    public static final int eraser_selector = 2131230901;
    public static final int feed_back_input_bg = 2131230941;
    public static final int firmware_upgrade = 2131230942;
    public static final int forword_selector = 2131230943;
    public static final int forword_word_off = 2131230944;
    public static final int forword_word_on = 2131230945;
    public static final int gain_status_bg = 2131230946;
    public static final int gain_status_selected = 2131230947;
    public static final int gain_status_title = 2131230948;
    public static final int gain_status_unselected = 2131230949;
    public static final int gain_status_value_bg = 2131230950;
    public static final int gain_switch_bg = 2131230951;
    public static final int gray_thumb = 2131230952;
    public static final int gray_track = 2131230953;
    public static final int green_thumb = 2131230954;
    public static final int green_track = 2131230955;
    /**
     * The eight guide_image values run consecutively from 2131230956 to 2131230963, alternating
     * _en and _zh for indexes 0 to 3. Nothing guarantees that spacing, so index-based code should
     * list the constants rather than add 2 per step.
     */
    public static final int guide_image_0_en = 2131230956;
    public static final int guide_image_0_zh = 2131230957;
    public static final int guide_image_1_en = 2131230958;
    public static final int guide_image_1_zh = 2131230959;
    public static final int guide_image_2_en = 2131230960;
    public static final int guide_image_2_zh = 2131230961;
    public static final int guide_image_3_en = 2131230962;
    public static final int guide_image_3_zh = 2131230963;
    public static final int homepage_camera_bg = 2131230964;
    public static final int homepage_commnuity_bg = 2131230965;
    public static final int homepage_device_bg = 2131230966;
    public static final int homepage_device_disconnect = 2131230967;
    public static final int homepage_device_name = 2131230968;
    public static final int homepage_setting_bg = 2131230969;
    public static final int ic_about_us = 2131230970;
    public static final int ic_avatar = 2131230973;
    /**
     * The _active and _inactive entries come in pairs with adjacent values, such as 2131230975 and
     * 2131230976. Each is still an independent constant, and adjacency does not hold everywhere:
     * ic_forward and ic_forward_white are four apart.
     */
    public static final int ic_brightness_active = 2131230975;
    public static final int ic_brightness_inactive = 2131230976;
    public static final int ic_camera_active = 2131230983;
    public static final int ic_camera_inactive = 2131230984;
    public static final int ic_circle_active = 2131230986;
    public static final int ic_circle_inactive = 2131230987;
    public static final int ic_circle_white = 2131230988;
    public static final int ic_close = 2131230991;
    public static final int ic_common_question = 2131230992;
    public static final int ic_copy = 2131230993;
    public static final int ic_delete_active = 2131230994;
    public static final int ic_delete_inactive = 2131230995;
    public static final int ic_device_offline = 2131230999;
    public static final int ic_device_online = 2131231000;
    public static final int ic_device_setting = 2131231001;
    public static final int ic_dot_white = 2131231002;
    public static final int ic_dual_edit_forward = 2131231003;
    public static final int ic_dual_edit_save = 2131231004;
    public static final int ic_eraser_off = 2131231008;
    public static final int ic_eraser_on = 2131231009;
    public static final int ic_feedback = 2131231010;
    public static final int ic_focus_on = 2131231011;
    public static final int ic_font_color_active = 2131231012;
    public static final int ic_font_color_inactive = 2131231013;
    public static final int ic_forward = 2131231014;
    public static final int ic_forward_white = 2131231018;
    public static final int ic_galley = 2131231019;
    public static final int ic_hard_version = 2131231021;
    public static final int ic_help_docs = 2131231022;
    public static final int ic_image_setting = 2131231023;
    public static final int ic_infrared_color_active = 2131231024;
    public static final int ic_infrared_color_inactive = 2131231025;
    public static final int ic_infrared_photo_active = 2131231026;
    public static final int ic_infrared_photo_inactive = 2131231027;
    public static final int ic_infrared_picture_in_picture_active = 2131231028;
    public static final int ic_infrared_picture_in_picture_inactive = 2131231029;
    public static final int ic_infrared_setting_active = 2131231030;
    public static final int ic_infrared_setting_inactive = 2131231031;
    public static final int ic_infrared_temp_active = 2131231032;
    public static final int ic_infrared_temp_inactive = 2131231033;
    public static final int ic_language_setting = 2131231035;
    public static final int ic_line_active = 2131231036;
    public static final int ic_line_inactive = 2131231037;
    public static final int ic_lock = 2131231038;
    public static final int ic_mirror_active = 2131231042;
    public static final int ic_mirror_inactive = 2131231043;
    public static final int ic_next_arrow = 2131231048;
    public static final int ic_offline = 2131231049;
    public static final int ic_online = 2131231050;
    public static final int ic_opacity_active = 2131231051;
    public static final int ic_opacity_inactive = 2131231052;
    public static final int ic_other_setting = 2131231053;
    public static final int ic_p1 = 2131231054;
    public static final int ic_paper_clip_half = 2131231055;
    public static final int ic_pen_off = 2131231056;
    public static final int ic_pen_on = 2131231057;
    public static final int ic_permission_exp = 2131231058;
    public static final int ic_point_active = 2131231061;
    public static final int ic_point_inactive = 2131231062;
    public static final int ic_privacy_policy = 2131231065;
    public static final int ic_product_name = 2131231066;
    public static final int ic_product_type = 2131231067;
    public static final int ic_ratio_active = 2131231068;
    public static final int ic_ratio_inactive = 2131231069;
    public static final int ic_record_active = 2131231070;
    public static final int ic_record_inactive = 2131231071;
    public static final int ic_rect_active = 2131231072;
    public static final int ic_rect_inactive = 2131231073;
    public static final int ic_register_date = 2131231074;
    public static final int ic_restore_setting = 2131231076;
    public static final int ic_rotate_right_90_active = 2131231077;
    public static final int ic_rotate_right_90_inactive = 2131231078;
    public static final int ic_ruler_active = 2131231079;
    public static final int ic_ruler_inactive = 2131231080;
    public static final int ic_serial_number = 2131231082;
    public static final int ic_soft_version = 2131231085;
    public static final int ic_switch_thumb_off = 2131231086;
    public static final int ic_switch_thumb_on = 2131231087;
    public static final int ic_take_photo = 2131231088;
    public static final int ic_temp_setting = 2131231089;
    public static final int ic_user_manual = 2131231090;
    public static final int icon_edit = 2131231094;
    public static final int login_bg = 2131231122;
    public static final int mix_distance_active = 2131231147;
    public static final int mix_distance_inactive = 2131231148;
    public static final int notification_pop_bg = 2131231195;
    public static final int open_auto_calibration = 2131231200;
    public static final int pseudo_color_gray_radius = 2131231208;
    public static final int pseudo_color_white_radius = 2131231209;
    public static final int radio_button_select = 2131231210;
    public static final int radio_button_selector = 2131231211;
    public static final int radio_button_unselect = 2131231212;
    public static final int red_dot = 2131231213;
    public static final int report_item_bg = 2131231214;
    public static final int scale_bg = 2131231216;
    public static final int seek_bar_bg = 2131231219;
    public static final int seek_bar_disable_bg = 2131231220;
    public static final int select_black_bg = 2131231221;
    public static final int select_gray_bg = 2131231222;
    public static final int select_gray_bg_split = 2131231223;
    public static final int select_logon_bt = 2131231224;
    public static final int select_top_bg = 2131231225;
    public static final int selected_item_bg = 2131231229;
    public static final int selected_item_bg_new = 2131231230;
    public static final int selected_scale_bg = 2131231231;
    public static final int selector_camera = 2131231232;
    public static final int selector_dot_false = 2131231233;
    public static final int selector_dot_true = 2131231234;
    public static final int selector_edit_temp_ruler = 2131231235;
    public static final int selector_infrared_color = 2131231237;
    public static final int selector_infrared_photo = 2131231238;
    public static final int selector_infrared_picture_in_picture = 2131231239;
    public static final int selector_infrared_setting = 2131231240;
    public static final int selector_infrared_temp = 2131231241;
    public static final int selector_on = 2131231245;
    public static final int selector_opacity = 2131231246;
    public static final int selector_picture_brightness = 2131231247;
    public static final int selector_picture_font_color = 2131231248;
    public static final int selector_picture_gain_status = 2131231249;
    public static final int selector_picture_global_temp = 2131231250;
    public static final int selector_picture_mirror = 2131231251;
    public static final int selector_picture_ratio = 2131231252;
    public static final int selector_picture_rotate = 2131231253;
    public static final int selector_preview_bottom_bg = 2131231255;
    public static final int selector_pro_temp_circle = 2131231257;
    public static final int selector_rotate = 2131231258;
    public static final int selector_switch = 2131231260;
    public static final int selector_switch_track = 2131231261;
    /**
     * selector_temp_delete and selector_temp_delete2 are distinct IDs, 2131231263 and 2131231264.
     * The suffix does not make one an alias of the other.
     */
    public static final int selector_temp_delete = 2131231263;
    public static final int selector_temp_delete2 = 2131231264;
    public static final int selector_temp_dot = 2131231265;
    public static final int selector_temp_line = 2131231266;
    public static final int selector_temp_plane = 2131231267;
    public static final int selector_temp_ruler = 2131231268;
    public static final int shape_3_stroke_bg = 2131231270;
    public static final int shape_back_bg = 2131231271;
    public static final int shape_black_bg = 2131231272;
    public static final int shape_cece_storek_4 = 2131231273;
    public static final int shape_cricle = 2131231274;
    public static final int shape_disconnect_dialog_bg = 2131231275;
    public static final int shape_disconnect_tip_bg = 2131231276;
    public static final int shape_edittext_bg = 2131231277;
    public static final int shape_f2f2_bg = 2131231278;
    public static final int shape_f7f7_4 = 2131231279;
    public static final int shape_forward_bg = 2131231280;
    public static final int shape_gain_status_cancel = 2131231281;
    public static final int shape_gray_bg = 2131231282;
    public static final int shape_home_item_bg = 2131231283;
    public static final int shape_nav_bottom = 2131231295;
    public static final int shape_not_select = 2131231296;
    public static final int shape_ok_bg = 2131231297;
    public static final int shape_ok_blue_bg = 2131231298;
    public static final int shape_option_bg = 2131231299;
    public static final int shape_oval = 2131231300;
    public static final int shape_permission_notification = 2131231303;
    public static final int shape_rect_stroke_white = 2131231304;
    public static final int shape_red_bg = 2131231305;
    public static final int shape_rounded_rect_f9_9 = 2131231306;
    public static final int shape_rounded_rect_opacity = 2131231307;
    public static final int shape_rounded_rectangle_white_9 = 2131231308;
    public static final int shape_select = 2131231309;
    public static final int shape_select_disconnect_bg = 2131231312;
    public static final int shape_select_globle = 2131231313;
    /**
     * The three test variants and shape_select_globle each have their own value, from 2131231313
     * to 2131231316. Replacing one with another changes which resource is requested.
     */
    public static final int shape_select_globle_test = 2131231314;
    public static final int shape_select_globle_test_2 = 2131231315;
    public static final int shape_select_globle_test_3 = 2131231316;
    public static final int shape_select_white = 2131231317;
    public static final int shape_submit_bg = 2131231319;
    public static final int shape_trans_kuang = 2131231322;
    public static final int shape_transparent_bg = 2131231324;
    public static final int shape_version_info_bg = 2131231325;
    public static final int shape_white_bg = 2131231327;
    public static final int shape_white_stroke = 2131231328;
    public static final int shape_white_stroke_bg = 2131231329;
    public static final int spi_custom_seekbar = 2131231330;
    public static final int spi_loading_progress_bar = 2131231331;
    public static final int spi_seekbar_thumb = 2131231332;
    public static final int spi_thumb_red_alpha = 2131231333;
    public static final int thumb_app = 2131231336;
    public static final int thumb_white_alpha = 2131231339;
    public static final int track = 2131231346;
    public static final int transparent_dot = 2131231347;
    public static final int tv_register_bg = 2131231349;
    public static final int usbir_back_bg = 2131231351;
    public static final int white_dot = 2131231355;
    public static final int x3_close = 2131231356;
    public static final int x3_open = 2131231357;

    /**
     * Private so the class only serves as a holder for constants.
     */
    private R$drawable() {
    }
}
