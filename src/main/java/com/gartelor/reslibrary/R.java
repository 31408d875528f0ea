package com.gartelor.reslibrary;

public final class R {
    private R() {
    }

    public static final class animator {
        public static final int item_zoom_in = 2130837513;

        private animator() {
        }
    }

    public static final class array {
        public static final int color_array = 2130903040;
        public static final int select_items = 2130903044;

        private array() {
        }
    }

    public static final class attr {
        public static final int maxDouble = 2130969526;
        public static final int minDouble = 2130969539;
        public static final int sizeRatio = 2130970050;

        private attr() {
        }
    }

    public static final class color {
        public static final int app_color_transparent = 2131099690;
        public static final int base_text_color = 2131099696;
        public static final int bg_kuang = 2131099697;
        public static final int black = 2131099698;
        /**
         * R.drawable also declares camera_window_bg, with a different value. The two constants are in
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
        private color() {
        }
    }

    public static final class drawable {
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
         * R.color declares a camera_window_bg with a different value. Each lookup needs the constant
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
        private drawable() {
        }
    }

    public static final class id {
        public static final int background = 2131296364;
        public static final int id_page = 2131296713;
        public static final int tvEnter = 2131297498;

        private id() {
        }
    }

    public static final class mipmap {
        /**
         * Ids mostly rise by one in name order, for example app_icon 2131623936 and bg_cricle
         * 2131623937. Don't rely on that spacing: look an image up by its field, never by adding an
         * offset to another id.
         */
        public static final int app_icon = 2131623936;
        public static final int bg_cricle = 2131623937;
        public static final int brightness = 2131623938;
        public static final int camera_drag = 2131623939;
        public static final int capture = 2131623940;
        public static final int circle_off = 2131623941;
        public static final int circle_on = 2131623942;
        public static final int contrast = 2131623943;
        public static final int cutting_line = 2131623944;
        public static final int delete_img = 2131623945;
        public static final int delete_off = 2131623946;
        public static final int delete_on = 2131623947;
        public static final int device_disconnect = 2131623948;
        public static final int device_disconnect_down1 = 2131623949;
        public static final int device_disconnect_down2 = 2131623950;
        public static final int device_disconnect_up = 2131623951;
        public static final int dist_left = 2131623952;
        public static final int dot_off = 2131623953;
        public static final int dot_on = 2131623954;
        public static final int ems_left = 2131623955;
        public static final int env_correct = 2131623956;
        public static final int env_mode_icon = 2131623957;
        public static final int feed_back_add_img = 2131623958;
        public static final int gain_status_bg = 2131623959;
        public static final int gain_status_select = 2131623960;
        public static final int gain_status_selected = 2131623961;
        public static final int gain_status_unselected = 2131623962;
        public static final int gallery_album = 2131623963;
        public static final int global_temp_disable = 2131623964;
        public static final int global_temp_off = 2131623965;
        public static final int global_temp_on = 2131623966;
        public static final int gray_thumb = 2131623967;
        /**
         * Each guide_image_N has a guide_image_N_en partner whose id is one higher, for example
         * guide_image_0 2131623968 and guide_image_0_en 2131623969. Code choosing between them by
         * language should pick the field by name, since that spacing only follows name order.
         */
        public static final int guide_image_0 = 2131623968;
        public static final int guide_image_0_en = 2131623969;
        public static final int guide_image_1 = 2131623970;
        public static final int guide_image_1_en = 2131623971;
        public static final int guide_image_2 = 2131623972;
        public static final int guide_image_2_en = 2131623973;
        public static final int guide_image_3 = 2131623974;
        public static final int guide_image_3_en = 2131623975;
        public static final int guide_image_4 = 2131623976;
        public static final int guide_image_4_en = 2131623977;
        public static final int home_page_line = 2131623978;
        public static final int homepage_bg = 2131623979;
        public static final int ic_about_us = 2131623980;
        /**
         * Many images come in pairs: active and inactive, on and off, or selected and unselected. A
         * toggle that swaps icons needs both fields, and renaming one side fails at compile time rather
         * than at run time.
         */
        public static final int ic_brightness_active = 2131623981;
        public static final int ic_brightness_inactive = 2131623982;
        public static final int ic_circle_active = 2131623983;
        public static final int ic_circle_inactive = 2131623984;
        public static final int ic_close_ffile_detail = 2131623985;
        public static final int ic_common_question = 2131623986;
        public static final int ic_delete_active = 2131623987;
        public static final int ic_delete_inactive = 2131623988;
        public static final int ic_device_setting = 2131623989;
        public static final int ic_fast_forward = 2131623990;
        public static final int ic_feedback = 2131623991;
        public static final int ic_font_color_active = 2131623992;
        public static final int ic_font_color_inactive = 2131623993;
        public static final int ic_forward = 2131623994;
        public static final int ic_forward_large = 2131623995;
        public static final int ic_gain_switch = 2131623996;
        public static final int ic_galley = 2131623997;
        public static final int ic_global_temp_active = 2131623998;
        public static final int ic_global_temp_inactive = 2131623999;
        public static final int ic_hard_version = 2131624000;
        public static final int ic_help_docs = 2131624001;
        public static final int ic_image_setting = 2131624002;
        public static final int ic_infrared_color_active = 2131624003;
        public static final int ic_infrared_color_inactive = 2131624004;
        public static final int ic_infrared_photo_active = 2131624005;
        public static final int ic_infrared_photo_inactive = 2131624006;
        public static final int ic_infrared_picture_in_picture_active = 2131624007;
        public static final int ic_infrared_picture_in_picture_inactive = 2131624008;
        public static final int ic_infrared_setting_active = 2131624009;
        public static final int ic_infrared_setting_inactive = 2131624010;
        public static final int ic_infrared_temp_active = 2131624011;
        public static final int ic_infrared_temp_inactive = 2131624012;
        public static final int ic_language_setting = 2131624013;
        public static final int ic_launcher = 2131624014;
        public static final int ic_line_active = 2131624015;
        public static final int ic_line_inactive = 2131624016;
        public static final int ic_man_ffc = 2131624017;
        public static final int ic_mirror_active = 2131624018;
        public static final int ic_mirror_inactive = 2131624019;
        public static final int ic_next_arrow = 2131624020;
        public static final int ic_off = 2131624021;
        public static final int ic_on = 2131624022;
        public static final int ic_other_setting = 2131624023;
        public static final int ic_pause = 2131624024;
        public static final int ic_play = 2131624025;
        public static final int ic_point_active = 2131624026;
        public static final int ic_point_inactive = 2131624027;
        public static final int ic_privacy_policy = 2131624028;
        public static final int ic_product_name = 2131624029;
        public static final int ic_product_type = 2131624030;
        public static final int ic_ratio_active = 2131624031;
        public static final int ic_ratio_inactive = 2131624032;
        public static final int ic_record_active = 2131624033;
        public static final int ic_record_inactive = 2131624034;
        public static final int ic_rect_active = 2131624035;
        public static final int ic_rect_inactive = 2131624036;
        public static final int ic_restore_setting = 2131624037;
        public static final int ic_rewind = 2131624038;
        public static final int ic_rotate_active = 2131624039;
        public static final int ic_rotate_inactive = 2131624040;
        public static final int ic_rotate_right_90_active = 2131624041;
        public static final int ic_rotate_right_90_inactive = 2131624042;
        public static final int ic_ruler_active = 2131624043;
        public static final int ic_ruler_inactive = 2131624044;
        public static final int ic_serial_number = 2131624045;
        public static final int ic_setting = 2131624046;
        public static final int ic_soft_version = 2131624047;
        public static final int ic_take_photo = 2131624048;
        public static final int ic_temp_setting = 2131624049;
        public static final int icon_add = 2131624050;
        public static final int icon_add_mode = 2131624051;
        public static final int icon_album = 2131624052;
        public static final int icon_arrow_bg = 2131624053;
        public static final int icon_back = 2131624054;
        public static final int icon_banner_one = 2131624055;
        public static final int icon_banner_three = 2131624056;
        public static final int icon_banner_two = 2131624057;
        public static final int icon_circle = 2131624058;
        public static final int icon_circular = 2131624059;
        public static final int icon_clean = 2131624060;
        public static final int icon_close_eyes = 2131624061;
        public static final int icon_community = 2131624062;
        public static final int icon_connect = 2131624063;
        public static final int icon_delete = 2131624064;
        public static final int icon_device_bg = 2131624065;
        public static final int icon_disconnect = 2131624066;
        public static final int icon_edit_active = 2131624067;
        public static final int icon_edit_inactive = 2131624068;
        public static final int icon_edit_ruler_active = 2131624069;
        public static final int icon_edit_ruler_inactive = 2131624070;
        public static final int icon_frame = 2131624071;
        public static final int icon_fusion_distance = 2131624072;
        public static final int icon_fusion_strength = 2131624073;
        public static final int icon_grey_back = 2131624074;
        public static final int icon_ir_selected = 2131624075;
        public static final int icon_ir_unselected = 2131624076;
        public static final int icon_line = 2131624077;
        public static final int icon_lock = 2131624078;
        public static final int icon_mix_selected = 2131624079;
        public static final int icon_mix_unselected = 2131624080;
        public static final int icon_mode_bird_normal = 2131624081;
        public static final int icon_mode_bird_select = 2131624082;
        public static final int icon_mode_city_normal = 2131624083;
        public static final int icon_mode_city_select = 2131624084;
        public static final int icon_mode_jungle_normal = 2131624085;
        public static final int icon_mode_jungle_select = 2131624086;
        public static final int icon_mode_no_select = 2131624087;
        public static final int icon_mode_plain_normal = 2131624088;
        public static final int icon_mode_plain_select = 2131624089;
        public static final int icon_mode_rain_normal = 2131624090;
        public static final int icon_mode_rain_select = 2131624091;
        public static final int icon_mode_select = 2131624092;
        public static final int icon_next = 2131624093;
        public static final int icon_no_network = 2131624094;
        public static final int icon_not_selelct_circular = 2131624095;
        public static final int icon_opne_eye = 2131624096;
        public static final int icon_p2_device_connect = 2131624097;
        public static final int icon_p2l_d = 2131624098;
        public static final int icon_p2l_d_device_connect = 2131624099;
        public static final int icon_p2l_d_disconnect = 2131624100;
        public static final int icon_p2l_device_connect = 2131624101;
        public static final int icon_p2l_device_disconnect = 2131624102;
        public static final int icon_p3_device_connect = 2131624103;
        public static final int icon_pip_selected = 2131624104;
        public static final int icon_pip_unselected = 2131624105;
        /**
         * The sequence skips here: icon_pip_unselected is 2131624105 and icon_qr_code is 2131624109, so
         * the three numbers between them belong to no field of this class.
         */
        public static final int icon_qr_code = 2131624109;
        public static final int icon_rgb_selected = 2131624110;
        public static final int icon_rgb_unselected = 2131624111;
        public static final int icon_right_bottom_full = 2131624112;
        public static final int icon_right_grey_arrow = 2131624113;
        public static final int icon_right_top_camera = 2131624114;
        public static final int icon_selelct_circular = 2131624115;
        public static final int icon_setting = 2131624116;
        public static final int icon_sop_selected = 2131624117;
        public static final int icon_sop_unselected = 2131624118;
        public static final int icon_spot = 2131624119;
        public static final int icon_switch_of = 2131624120;
        public static final int icon_switch_on = 2131624121;
        public static final int icon_unlock = 2131624122;
        public static final int icon_user_head_def = 2131624123;
        public static final int icon_vertical_indicator = 2131624124;
        public static final int icon_warning = 2131624125;
        public static final int image_rotate_off = 2131624126;
        public static final int image_rotate_on = 2131624127;
        public static final int image_set = 2131624128;
        public static final int infi_logo = 2131624129;
        public static final int iocn_warning = 2131624130;
        public static final int line_off = 2131624131;
        public static final int line_on = 2131624132;
        public static final int logo_in_preview = 2131624133;
        public static final int logo_water = 2131624134;
        public static final int menu_setting = 2131624135;
        public static final int point_off = 2131624136;
        public static final int point_on = 2131624137;
        /**
         * Another skip: point_on is 2131624137 and progress_bar_bg is 2131624139.
         */
        public static final int progress_bar_bg = 2131624139;
        public static final int progress_bar_selector = 2131624140;
        public static final int valrirel_band = 2131624142;
        public static final int rect_off = 2131624143;
        public static final int rect_on = 2131624144;
        public static final int reset = 2131624145;
        public static final int ruler_disable = 2131624146;
        public static final int ruler_off = 2131624147;
        public static final int ruler_on = 2131624148;
        public static final int sharp_check_white_24 = 2131624149;
        public static final int sharp_chevron_right_24 = 2131624150;
        public static final int sharp_chevron_right_gray_24 = 2131624151;
        public static final int sharp_chevron_right_white_24 = 2131624152;
        public static final int shutter = 2131624153;
        public static final int shutter_gif = 2131624154;
        public static final int temp_left = 2131624155;
        public static final int temp_mode_off = 2131624156;
        public static final int temp_mode_on = 2131624157;
        public static final int temp_off = 2131624158;
        public static final int temp_on = 2131624159;
        public static final int thermal_logo = 2131624160;
        public static final int thermal_master_logo2 = 2131624161;
        public static final int thermal_qr = 2131624162;
        public static final int thum = 2131624163;
        /**
         * thum is 2131624163 and usbir_logo is 2131624166, leaving two numbers with no field between
         * them.
         */
        public static final int usbir_logo = 2131624166;
        public static final int video_off = 2131624167;
        public static final int video_on = 2131624168;
        public static final int video_point = 2131624169;
        public static final int xuan = 2131624170;

        /**
         * Private so the class cannot be instantiated; it only groups the constants.
         */
        private mipmap() {
        }
    }

    public static final class raw {
        public static final int camera_click = 2131755008;
        public static final int temp_alarm = 2131755010;

        private raw() {
        }
    }

    public static final class string {
        /**
         * 2131820544 is 0x7F110000: package 0x7F, type 0x11, entry 0. Every other value here is this
         * base plus its entry index, so the whole class stays within one package and type.
         */
        public static final int Ambient_temperature = 2131820544;

        /**
         * Values rise with the field names in plain byte order. All capitalised names come first,
         * because 'A' to 'Z' sort before 'a' to 'z'.
         */
        public static final int Author = 2131820545;

        public static final int Celsius = 2131820546;

        public static final int Contrast = 2131820547;

        public static final int Day = 2131820548;

        public static final int Device_model = 2131820549;

        public static final int Distance_correction = 2131820550;

        /**
         * Names are case-sensitive. Emissivity (2131820551) and emissivity (2131820822) are two separate
         * entries with different IDs, so fixing one string does not change the other.
         */
        public static final int Emissivity = 2131820551;

        public static final int Felsius = 2131820552;

        public static final int Hour = 2131820553;

        public static final int Infrared_light_flip = 2131820554;

        public static final int Kelsius = 2131820555;

        public static final int Minute = 2131820556;

        public static final int Month = 2131820557;

        public static final int Pseudo_color_type = 2131820558;

        public static final int Radiation_correction = 2131820559;

        public static final int Shooting_date = 2131820560;

        public static final int Temperature_measurement = 2131820561;

        public static final int Temperature_three_areas = 2131820562;

        public static final int Temperature_three_points = 2131820563;

        public static final int Temperature_zone = 2131820564;

        /**
         * Visible_light_flip is the last capitalised name, at entry 21 (0x15).
         */
        public static final int Visible_light_flip = 2131820565;

        /**
         * about_us jumps to entry 49 (0x31) after Visible_light_flip's 21. Indices are not contiguous
         * across the class, so never derive one ID from another by adding or subtracting.
         */
        public static final int about_us = 2131820593;

        public static final int about_us1 = 2131820594;

        public static final int account_login_anomalous = 2131820595;

        public static final int account_tips = 2131820596;

        public static final int add = 2131820597;

        public static final int add_customize = 2131820598;

        public static final int after = 2131820599;

        public static final int agree_to_the_service_agreement = 2131820600;

        public static final int alarm = 2131820601;

        public static final int alarm_high = 2131820602;

        public static final int alarm_high_threshold = 2131820603;

        public static final int alarm_low = 2131820604;

        public static final int alarm_low_threshold = 2131820605;

        public static final int alarm_sound = 2131820606;

        public static final int alarm_vibrate = 2131820607;

        public static final int align_saving = 2131820609;

        public static final int analysis_and_conclusion = 2131820614;

        public static final int analysis_title = 2131820615;

        public static final int android = 2131820616;

        /**
         * answer_1 through answer_8 happen to be consecutive (2131820618 to 2131820625). That follows
         * only from name order. A name such as answer_10 would sort between answer_1 and answer_2 and
         * shift every later one, so pick these by field, not by offset from answer_1.
         */
        public static final int answer_1 = 2131820618;

        public static final int answer_2 = 2131820619;

        public static final int answer_3 = 2131820620;

        public static final int answer_4 = 2131820621;

        public static final int answer_5 = 2131820622;

        public static final int answer_6 = 2131820623;

        public static final int answer_7 = 2131820624;

        public static final int answer_8 = 2131820625;

        public static final int apk_adpat_device = 2131820626;

        public static final int apk_file_download_fail = 2131820627;

        public static final int app_name = 2131820628;

        public static final int app_name_abord = 2131820629;

        public static final int app_updating_notice = 2131820630;

        public static final int app_version = 2131820631;

        public static final int arabic = 2131820633;

        public static final int are_you_sure_to_restore_the_origin_settings = 2131820634;

        public static final int author_name = 2131820635;

        public static final int auto_adjust = 2131820636;

        public static final int automated_switching = 2131820637;

        public static final int avg_temp = 2131820638;

        public static final int avoid_overexposure_content = 2131820639;

        public static final int avoid_overexposure_title = 2131820640;

        public static final int back = 2131820641;

        public static final int back_to_home_page = 2131820642;

        /**
         * backwardCamera sorts after back_to_home_page because '_' (0x5F) is below 'w' (0x77).
         * Mixed-case and underscore names follow byte order, not dictionary order.
         */
        public static final int backwardCamera = 2131820643;

        public static final int base_agreement_agree = 2131820645;

        public static final int base_agreement_policy_text = 2131820646;

        public static final int base_agreement_policy_text_china = 2131820647;

        public static final int base_agreement_un_agree = 2131820648;

        public static final int base_user_agreement_title = 2131820649;

        public static final int base_user_agreement_title_1 = 2131820650;

        public static final int before = 2131820651;

        public static final int bianji = 2131820652;

        public static final int black_plum = 2131820653;

        public static final int brightness = 2131820660;

        public static final int btn_cancel_update = 2131820665;

        public static final int btn_not_notice_again = 2131820666;

        public static final int btn_update_now = 2131820667;

        public static final int burn_close_hint = 2131820668;

        public static final int burn_protect_hint = 2131820669;

        public static final int button_ijpeg_save_new = 2131820677;

        public static final int button_ijpeg_save_old = 2131820678;

        public static final int button_negative = 2131820679;

        public static final int button_positive = 2131820682;

        public static final int c_temperature_correction_description = 2131820689;

        public static final int cabinet_version = 2131820690;

        public static final int camera = 2131820698;

        public static final int camera_disconnect = 2131820699;

        public static final int camera_error = 2131820700;

        public static final int camera_on = 2131820701;

        public static final int camera_opacity = 2131820702;

        public static final int camera_permission_bold = 2131820703;

        public static final int camera_permission_exp = 2131820704;

        public static final int cancel = 2131820705;

        public static final int change_nickname = 2131820708;

        public static final int change_password = 2131820709;

        public static final int check_action = 2131820713;

        public static final int china = 2131820714;

        public static final int china_tw = 2131820715;

        public static final int circle = 2131820716;

        public static final int click_copy = 2131820718;

        public static final int close = 2131820719;

        public static final int cmd_service_processing = 2131820720;

        public static final int cmd_service_processing_notice = 2131820721;

        public static final int code_effect = 2131820722;

        public static final int code_error = 2131820723;

        public static final int color_aurora = 2131820724;

        public static final int color_city = 2131820725;

        public static final int color_glod = 2131820726;

        public static final int color_jungle = 2131820727;

        public static final int color_lava = 2131820728;

        public static final int color_medical = 2131820729;

        /**
         * color_p11 and color_p14 sort before color_p3 because the comparison is character by character,
         * not numeric. The IDs run p1, p11, p14, p3, p4 and on, so their order does not match the number
         * in the name.
         */
        public static final int color_p1 = 2131820730;

        public static final int color_p11 = 2131820731;

        public static final int color_p14 = 2131820732;

        public static final int color_p3 = 2131820733;

        public static final int color_p4 = 2131820734;

        public static final int color_p5 = 2131820735;

        public static final int color_p6 = 2131820736;

        public static final int color_p7 = 2131820737;

        public static final int color_p8 = 2131820738;

        public static final int color_panel = 2131820739;

        public static final int color_rainbow = 2131820740;

        public static final int color_shimmer = 2131820741;

        public static final int colorize = 2131820742;

        public static final int common_question = 2131820744;

        public static final int common_radiation_meters = 2131820745;

        public static final int complete = 2131820746;

        public static final int confirm = 2131820747;

        public static final int connect_email = 2131820748;

        public static final int connect_phone = 2131820749;

        public static final int connect_timeout = 2131820750;

        public static final int connect_us = 2131820751;

        public static final int connect_us_tip = 2131820752;

        public static final int contact_email = 2131820753;

        public static final int contact_email_hint = 2131820754;

        public static final int correct = 2131820756;

        public static final int correction_custom = 2131820757;

        public static final int correction_custom_add = 2131820758;

        public static final int correction_custom_add_success = 2131820759;

        public static final int correction_custom_del = 2131820760;

        public static final int correction_custom_del_success = 2131820761;

        public static final int correction_custom_label = 2131820762;

        public static final int correction_def = 2131820763;

        public static final int correction_del = 2131820764;

        public static final int correction_digital_length = 2131820765;

        public static final int correction_distance = 2131820766;

        public static final int correction_fu = 2131820767;

        public static final int correction_label_edit = 2131820768;

        public static final int correction_radiation = 2131820769;

        public static final int correction_reset = 2131820770;

        public static final int correction_reset_confirm = 2131820771;

        public static final int correction_reset_title = 2131820772;

        public static final int correction_temperature = 2131820773;

        public static final int create_pdf = 2131820774;

        public static final int ctc_tip = 2131820775;

        public static final int ctc_title = 2131820776;

        public static final int current_is_new = 2131820777;

        public static final int custom_mode = 2131820778;

        public static final int customactivityoncrash_error_activity_close_app = 2131820779;

        public static final int customactivityoncrash_error_activity_error_details = 2131820780;

        public static final int customactivityoncrash_error_activity_error_details_clipboard_label = 2131820781;

        public static final int customactivityoncrash_error_activity_error_details_close = 2131820782;

        public static final int customactivityoncrash_error_activity_error_details_copied = 2131820783;

        public static final int customactivityoncrash_error_activity_error_details_copy = 2131820784;

        public static final int customactivityoncrash_error_activity_error_details_title = 2131820785;

        public static final int customactivityoncrash_error_activity_error_occurred_explanation = 2131820786;

        public static final int customactivityoncrash_error_activity_restart_app = 2131820787;

        public static final int customer_service = 2131820788;

        public static final int customize = 2131820789;

        public static final int czech = 2131820790;

        public static final int default_mode = 2131820794;

        public static final int delete = 2131820796;

        public static final int delete_remind = 2131820797;

        public static final int delete_remind_pic = 2131820798;

        public static final int denose_switch = 2131820801;

        public static final int detection_conditions = 2131820802;

        public static final int detection_report = 2131820803;

        public static final int device_connect = 2131820804;

        public static final int device_connection_failed = 2131820805;

        public static final int device_disconnect = 2131820806;

        public static final int device_offline = 2131820807;

        public static final int device_online = 2131820808;

        public static final int device_setting = 2131820809;

        public static final int distance = 2131820810;

        public static final int distance_correction_description = 2131820811;

        public static final int distance_unit = 2131820812;

        public static final int download_fail = 2131820813;

        public static final int downloading = 2131820814;

        public static final int dutch = 2131820815;

        public static final int easy_mode = 2131820816;

        public static final int easy_pro_state = 2131820817;

        public static final int edit = 2131820818;

        public static final int electrostatic_hint = 2131820820;

        public static final int email = 2131820821;

        public static final int emissivity = 2131820822;

        public static final int ems_radio_0 = 2131820825;

        public static final int ems_radio_custom_title = 2131820826;

        public static final int end_vedio = 2131820827;

        public static final int english = 2131820828;

        public static final int enter_phone = 2131820829;

        public static final int env_correct = 2131820830;

        public static final int error_gif = 2131820833;

        public static final int exit = 2131820842;

        public static final int exit_message = 2131820843;

        public static final int f_temperature_correction_description = 2131820885;

        public static final int factory = 2131820888;

        public static final int feedback = 2131820889;

        public static final int feedback_emai_wrong = 2131820890;

        public static final int feedback_file_size_wrong = 2131820891;

        public static final int feedback_file_type_wrong = 2131820892;

        public static final int feedback_problem_cannot_null = 2131820893;

        public static final int file_detail = 2131820894;

        public static final int file_location = 2131820896;

        public static final int file_name = 2131820897;

        public static final int file_name_null = 2131820898;

        public static final int file_resolution = 2131820899;

        public static final int file_save_fail = 2131820900;

        public static final int file_size = 2131820901;

        public static final int filename_loc = 2131820902;

        public static final int filename_rename = 2131820903;

        public static final int filename_rename_fail = 2131820904;

        public static final int filename_same = 2131820905;

        public static final int filename_too_long = 2131820906;

        public static final int finish_app_loading = 2131820908;

        public static final int finish_loading = 2131820909;

        public static final int firmware_damage_update_please = 2131820910;

        public static final int firmware_data_null = 2131820911;

        public static final int firmware_data_wrong = 2131820912;

        public static final int firmware_fail = 2131820913;

        public static final int firmware_noconnect = 2131820914;

        public static final int firmware_not_notice = 2131820915;

        public static final int firmware_success = 2131820916;

        public static final int firmware_update = 2131820917;

        /**
         * firmware_update_SDK_not_mounted sits between firmware_update and firmware_update_checking
         * because 'S' (0x53) sorts below 'c' (0x63).
         */
        public static final int firmware_update_SDK_not_mounted = 2131820918;

        public static final int firmware_update_checking = 2131820919;

        public static final int firmware_update_connect_fail = 2131820920;

        public static final int firmware_update_download_fail = 2131820921;

        public static final int firmware_update_fail = 2131820922;

        public static final int firmware_update_file_request_fail = 2131820923;

        public static final int firmware_update_file_request_fail_1001 = 2131820924;

        public static final int firmware_update_file_request_fail_1003 = 2131820925;

        public static final int firmware_update_force = 2131820926;

        public static final int firmware_update_guide = 2131820927;

        public static final int firmware_update_local_newest = 2131820928;

        public static final int firmware_update_local_version_low = 2131820929;

        public static final int firmware_update_memory_low = 2131820930;

        public static final int firmware_update_request_fail = 2131820931;

        public static final int firmware_update_retry = 2131820932;

        public static final int firmware_update_success = 2131820933;

        public static final int firmware_updating = 2131820934;

        public static final int firmware_updating_notice = 2131820935;

        public static final int firmware_upgrade = 2131820936;

        public static final int flish_light_not_avai_front = 2131820937;

        public static final int float_menu_env_mode = 2131820938;

        public static final int float_menu_global_temp = 2131820939;

        public static final int float_menu_image_rotate = 2131820940;

        public static final int float_menu_temp_mode = 2131820941;

        public static final int font_color = 2131820942;

        public static final int forget_password = 2131820943;

        public static final int forgot_password = 2131820944;

        public static final int forward = 2131820945;

        public static final int forwardCamera = 2131820946;

        public static final int fota_updating_notice = 2131820947;

        public static final int france = 2131820948;

        public static final int fusion_distance = 2131820949;

        public static final int fusion_strength = 2131820950;

        public static final int gain_off = 2131820951;

        public static final int gain_on = 2131820952;

        public static final int gain_sel_switching = 2131820953;

        public static final int gain_sel_switching_auto_fail = 2131820954;

        public static final int gain_sel_switching_auto_success = 2131820955;

        public static final int gain_state = 2131820956;

        public static final int gain_state_switch = 2131820957;

        public static final int generate_report = 2131820959;

        public static final int german = 2131820960;

        public static final int glass = 2131820961;

        public static final int glory_hot = 2131820962;

        public static final int go_to = 2131820963;

        /**
         * The guide entries interleave content, new_content and title for each step. guide_0 to guide_3
         * use three consecutive IDs each, but guide_4 has only content and title. A fixed stride from
         * guide_0_content would land on the wrong entry for step 4.
         */
        public static final int guide_0_content = 2131820968;

        public static final int guide_0_new_content = 2131820969;

        public static final int guide_0_title = 2131820970;

        public static final int guide_1_content = 2131820971;

        public static final int guide_1_new_content = 2131820972;

        public static final int guide_1_title = 2131820973;

        public static final int guide_2_content = 2131820974;

        public static final int guide_2_new_content = 2131820975;

        public static final int guide_2_title = 2131820976;

        public static final int guide_3_content = 2131820977;

        public static final int guide_3_new_content = 2131820978;

        public static final int guide_3_title = 2131820979;

        public static final int guide_4_content = 2131820980;

        public static final int guide_4_title = 2131820981;

        public static final int guide_enter = 2131820982;

        public static final int guide_next = 2131820983;

        public static final int handle_level = 2131820984;

        public static final int hard_version = 2131820985;

        public static final int has_copy_data = 2131820986;

        public static final int has_download = 2131820987;

        public static final int has_newversion = 2131820988;

        public static final int head = 2131820990;

        public static final int help = 2131820992;

        public static final int help_help_doc = 2131820993;

        public static final int help_user_agreement = 2131820994;

        public static final int help_version_info = 2131820995;

        public static final int high_alarm = 2131820997;

        public static final int high_alarm_less_than_low_alarm = 2131820998;

        public static final int high_gain_tip = 2131820999;

        public static final int high_image_no_rule = 2131821000;

        public static final int high_low_alarm = 2131821001;

        public static final int high_tem = 2131821002;

        public static final int high_temp = 2131821003;

        public static final int high_temp_range = 2131821004;

        public static final int high_temp_than_low_temp = 2131821005;

        public static final int home_album_title = 2131821011;

        public static final int home_error = 2131821012;

        public static final int home_no_device = 2131821013;

        public static final int homepage_special = 2131821014;

        public static final int homepage_tip = 2131821015;

        public static final int huashidu = 2131821016;

        public static final int humidity = 2131821017;

        public static final int ijpeg_export_word_fail = 2131821019;

        public static final int ijpeg_name = 2131821020;

        public static final int ijpeg_open_word_fail = 2131821021;

        public static final int ijpeg_path = 2131821022;

        public static final int ijpeg_size = 2131821023;

        public static final int ijpeg_time = 2131821024;

        public static final int image_detail = 2131821025;

        public static final int image_edit_title = 2131821027;

        public static final int image_info = 2131821028;

        public static final int image_processing = 2131821030;

        public static final int image_rotate_ir = 2131821032;

        public static final int image_set = 2131821033;

        public static final int image_set_auto_shutter = 2131821034;

        public static final int image_set_capture = 2131821035;

        public static final int image_set_capture_dur = 2131821036;

        public static final int image_set_capture_dur_0 = 2131821037;

        public static final int image_set_capture_dur_1 = 2131821038;

        public static final int image_set_capture_dur_2 = 2131821039;

        public static final int image_setting = 2131821040;

        public static final int infi_community = 2131821042;

        public static final int input_code = 2131821043;

        public static final int input_code_error = 2131821044;

        public static final int input_distance_correction = 2131821045;

        public static final int input_email = 2131821046;

        public static final int input_email_code = 2131821047;

        public static final int input_high = 2131821048;

        public static final int input_low = 2131821049;

        public static final int input_new_login_psd = 2131821050;

        public static final int input_new_psd = 2131821051;

        public static final int input_number = 2131821052;

        public static final int input_old_psd = 2131821053;

        public static final int input_psd = 2131821054;

        public static final int input_psd_two = 2131821055;

        public static final int input_range = 2131821056;

        public static final int input_register_email = 2131821057;

        public static final int input_temperature_correction = 2131821058;

        public static final int input_two_new_psd = 2131821059;

        public static final int input_username = 2131821060;

        public static final int install = 2131821061;

        public static final int installing = 2131821062;

        public static final int is_restore_all_Setting = 2131821063;

        public static final int italian = 2131821064;

        public static final int ivalid_message = 2131821066;

        public static final int japanese = 2131821067;

        public static final int jump = 2131821068;

        public static final int jump_home_activity = 2131821069;

        public static final int kaishidu = 2131821070;

        public static final int korea = 2131821071;

        public static final int kuaimen_on = 2131821072;

        public static final int label_edit_hint = 2131821073;

        public static final int label_title = 2131821074;

        public static final int language_auto = 2131821075;

        public static final int language_switch = 2131821076;

        public static final int langwage = 2131821077;

        public static final int left = 2131821078;

        public static final int light_disabled = 2131821079;

        public static final int light_environment_dark = 2131821080;

        public static final int loading_and_wait = 2131821081;

        public static final int loading_doc_export = 2131821082;

        public static final int loading_tip = 2131821083;

        public static final int lock = 2131821084;

        public static final int login = 2131821085;

        public static final int login_out = 2131821086;

        public static final int login_out_account = 2131821087;

        /**
         * logo_Watermark comes before logout_tips because '_' (0x5F) sorts below 'u' (0x75), even though
         * the next letter is a capital.
         */
        public static final int logo_Watermark = 2131821088;

        public static final int logout_tips = 2131821089;

        public static final int look_more = 2131821090;

        public static final int low_alarm = 2131821091;

        public static final int low_alarm_more_than_high_alarm = 2131821092;

        public static final int low_gain_tip = 2131821093;

        public static final int low_tem = 2131821094;

        public static final int low_temp = 2131821095;

        public static final int low_temp_range = 2131821096;

        public static final int low_temp_than_high_temp = 2131821097;

        public static final int mail_not_account = 2131821114;

        public static final int manual_align = 2131821115;

        public static final int manual_align_move_prompt = 2131821116;

        public static final int manual_align_prompt = 2131821117;

        public static final int manual_align_title = 2131821118;

        public static final int max_temp = 2131821141;

        public static final int measure_range = 2131821142;

        public static final int measure_results = 2131821143;

        public static final int measure_temperature = 2131821144;

        public static final int measuring_distance = 2131821145;

        public static final int media_permission = 2131821146;

        public static final int media_permission_bold = 2131821147;

        public static final int min_error = 2131821149;

        public static final int min_temp = 2131821150;

        public static final int mine_infor = 2131821151;

        public static final int mirror = 2131821152;

        public static final int mix_menu_dragview = 2131821153;

        public static final int mix_menu_mix1 = 2131821154;

        public static final int mix_menu_mix2 = 2131821155;

        public static final int mix_menu_mix3 = 2131821156;

        public static final int mix_menu_spo = 2131821157;

        public static final int mix_menu_thermal = 2131821158;

        public static final int mix_menu_visible_light = 2131821159;

        public static final int modified_successfully = 2131821162;

        public static final int move = 2131821163;

        /**
         * netWork_connect_timeout and netWork_requesting_error sort before network_not_available because
         * 'W' (0x57) is below 'w' (0x77). The names differ only in case, and each has its own ID.
         */
        public static final int netWork_connect_timeout = 2131821226;

        public static final int netWork_requesting_error = 2131821227;

        public static final int network_not_available = 2131821228;

        public static final int new_password_not_empty = 2131821229;

        public static final int nickName = 2131821230;

        public static final int nickName_null = 2131821231;

        public static final int no_network = 2131821232;

        public static final int no_permission = 2131821233;

        public static final int not_code = 2131821234;

        public static final int not_input_special_characters = 2131821235;

        public static final int not_prompt = 2131821236;

        public static final int noted = 2131821237;

        public static final int notification_error_ssl_cert_invalid = 2131821238;

        public static final int off = 2131821239;

        public static final int old_password_error = 2131821240;

        public static final int old_password_not_empty = 2131821241;

        public static final int on = 2131821242;

        public static final int open = 2131821243;

        public static final int operate_fail = 2131821245;

        public static final int operate_setting_prompt = 2131821246;

        public static final int optional = 2131821247;

        public static final int other_devices = 2131821248;

        public static final int other_setting = 2131821249;

        public static final int overshoot_switch = 2131821250;

        public static final int p2_lite = 2131821251;

        public static final int p2_pro = 2131821252;

        public static final int p2l_d = 2131821253;

        public static final int paramr_error = 2131821254;

        public static final int password_check_tips = 2131821255;

        public static final int password_error = 2131821256;

        public static final int password_not_empty = 2131821257;

        public static final int password_requirement = 2131821258;

        public static final int password_rule = 2131821259;

        public static final int permission_denied_notice = 2131821267;

        public static final int permission_explain = 2131821268;

        public static final int permission_explain_title = 2131821269;

        public static final int permission_guide = 2131821270;

        public static final int permission_request_denied = 2131821271;

        public static final int permission_tip = 2131821272;

        public static final int permission_to_store = 2131821273;

        public static final int phone = 2131821274;

        public static final int phone_pl = 2131821275;

        public static final int pic = 2131821278;

        public static final int pic_xuanzhuan = 2131821279;

        public static final int picture_loading = 2131821289;

        public static final int pip_mode_does_not_support_brightness_and_contrast_adjustment = 2131821290;

        public static final int pleas_input = 2131821291;

        public static final int pleas_input_password = 2131821292;

        public static final int pleas_once_more_input_password = 2131821293;

        public static final int polish = 2131821294;

        public static final int portuguese = 2131821295;

        public static final int preview_loading_alarm = 2131821296;

        public static final int pro_delete = 2131821297;

        public static final int pro_line = 2131821298;

        public static final int pro_mode = 2131821299;

        public static final int pro_point = 2131821300;

        public static final int pro_rect = 2131821301;

        public static final int pro_ruler = 2131821302;

        public static final int pro_temp_disable_prompt = 2131821303;

        public static final int problem_description = 2131821304;

        public static final int problem_description_hint = 2131821305;

        public static final int product_name = 2131821306;

        public static final int product_type = 2131821307;

        public static final int progerss = 2131821308;

        public static final int promopt = 2131821310;

        public static final int promopt_delete = 2131821311;

        public static final int promopt_is_recording = 2131821312;

        public static final int promopt_save = 2131821313;

        public static final int pseudo_color_changing = 2131821314;

        public static final int pseudo_no_ruler = 2131821315;

        /**
         * question_1 through question_8 (2131821316 to 2131821323) have the same consecutive run as the
         * answer entries. question_N and answer_N are not a fixed distance apart, because other names
         * sort between the two groups.
         */
        public static final int question_1 = 2131821316;

        public static final int question_2 = 2131821317;

        public static final int question_3 = 2131821318;

        public static final int question_4 = 2131821319;

        public static final int question_5 = 2131821320;

        public static final int question_6 = 2131821321;

        public static final int question_7 = 2131821322;

        public static final int question_8 = 2131821323;

        public static final int question_feedback = 2131821324;

        public static final int quit_tips = 2131821325;

        public static final int radiation_error = 2131821326;

        public static final int radiation_message = 2131821327;

        public static final int radiation_meter = 2131821328;

        public static final int ratio = 2131821329;

        public static final int read_write_permission_notification = 2131821330;

        public static final int real_time_image = 2131821331;

        public static final int real_time_mapping = 2131821332;

        public static final int recoding_cannot_change = 2131821333;

        public static final int record_fail = 2131821334;

        public static final int record_not_support_it = 2131821335;

        public static final int red_brick = 2131821336;

        public static final int register = 2131821337;

        public static final int register_an_account = 2131821338;

        public static final int register_date = 2131821339;

        public static final int register_time = 2131821340;

        public static final int register_tips_agreement = 2131821341;

        public static final int registered = 2131821342;

        public static final int reinsert_it = 2131821343;

        public static final int remember_password = 2131821344;

        public static final int remind = 2131821345;

        public static final int report_date = 2131821353;

        public static final int report_info = 2131821364;

        public static final int report_name = 2131821369;

        public static final int report_place = 2131821373;

        public static final int report_preview = 2131821375;

        public static final int requesting = 2131821381;

        public static final int reset = 2131821382;

        public static final int reset_cancel = 2131821383;

        public static final int reset_confirm = 2131821384;

        public static final int reset_ok = 2131821385;

        public static final int restore_set = 2131821386;

        public static final int restore_setting = 2131821387;

        public static final int retrieve_again = 2131821388;

        public static final int retry = 2131821389;

        public static final int retry_network = 2131821390;

        public static final int rgb_not_fake_color = 2131821391;

        public static final int rgb_not_ruler = 2131821392;

        public static final int right = 2131821393;

        public static final int rotate = 2131821394;

        public static final int rotate_flip_auto = 2131821395;

        public static final int rotate_flip_ir = 2131821396;

        public static final int rotate_flip_ir_view = 2131821397;

        public static final int rotate_flip_landscape = 2131821398;

        public static final int rotate_flip_portrait = 2131821399;

        public static final int rotate_flip_screen = 2131821400;

        public static final int rotate_flip_vl = 2131821401;

        public static final int russia = 2131821402;

        public static final int russia_pncode_fileter = 2131821403;

        public static final int save = 2131821404;

        public static final int save_fail = 2131821405;

        public static final int save_success = 2131821406;

        public static final int save_successfully = 2131821407;

        public static final int scene_mode_bird = 2131821408;

        public static final int scene_mode_city = 2131821409;

        public static final int scene_mode_jungle = 2131821410;

        public static final int scene_mode_plain = 2131821411;

        public static final int scene_mode_rain = 2131821412;

        public static final int select = 2131821417;

        public static final int select_time = 2131821420;

        public static final int send_code = 2131821421;

        public static final int send_code_error = 2131821422;

        public static final int send_email_code = 2131821423;

        public static final int serial_number = 2131821424;

        public static final int set_anti_burn_prot = 2131821425;

        public static final int set_high_perform_image = 2131821426;

        public static final int set_password = 2131821427;

        public static final int set_pro_temp = 2131821428;

        public static final int set_range = 2131821429;

        public static final int set_rotate_flip = 2131821430;

        public static final int set_super_reso_photo = 2131821431;

        public static final int set_temp_measure_mode = 2131821432;

        public static final int set_temp_zone_switch = 2131821433;

        public static final int set_video_voice_shutter = 2131821434;

        public static final int set_view_set = 2131821435;

        public static final int setting = 2131821436;

        public static final int setting_alarm_error = 2131821437;

        public static final int setting_alarm_range = 2131821438;

        public static final int setting_help = 2131821439;

        public static final int setting_universal = 2131821440;

        public static final int sex = 2131821441;

        public static final int share = 2131821442;

        public static final int sheshidu = 2131821443;

        public static final int show_date = 2131821444;

        public static final int shutter_refresh_succeed = 2131821445;

        public static final int shutter_switch = 2131821446;

        public static final int shutter_update_fail = 2131821447;

        public static final int sign_out = 2131821450;

        public static final int skin = 2131821451;

        public static final int sn_code = 2131821452;

        public static final int soft_Version = 2131821453;

        public static final int spanish = 2131821454;

        public static final int splash_skip = 2131821455;

        public static final int split_window = 2131821456;

        public static final int stand_color = 2131821457;

        public static final int start_download = 2131821458;

        public static final int start_play = 2131821459;

        public static final int start_use = 2131821460;

        public static final int start_vedio = 2131821461;

        public static final int switch_auto = 2131821463;

        public static final int switch_high = 2131821464;

        public static final int switch_high_f = 2131821465;

        public static final int switch_high_k = 2131821466;

        public static final int switch_normal = 2131821467;

        public static final int switch_normal_f = 2131821468;

        public static final int switch_normal_k = 2131821469;

        public static final int take_photo = 2131821470;

        public static final int tel = 2131821471;

        public static final int tem_unit = 2131821472;

        public static final int temp_alarm = 2131821473;

        public static final int temp_avg = 2131821474;

        public static final int temp_correct = 2131821475;

        public static final int temp_high = 2131821476;

        public static final int temp_label = 2131821477;

        public static final int temp_low = 2131821478;

        public static final int temp_max = 2131821479;

        public static final int temp_min = 2131821480;

        public static final int temp_mode_pro = 2131821482;

        public static final int temp_set = 2131821483;

        public static final int temp_set_measure_mode = 2131821484;

        public static final int temp_set_temp_alarm = 2131821485;

        public static final int temp_setting = 2131821486;

        public static final int temp_warning = 2131821487;

        public static final int temperature_ambient = 2131821488;

        public static final int temperature_correction_description = 2131821489;

        public static final int temperature_correction_settings = 2131821490;

        public static final int temperature_unit_f = 2131821491;

        public static final int temperature_unit_k = 2131821492;

        public static final int tempzone_switch_high = 2131821493;

        public static final int tempzone_switch_low = 2131821494;

        public static final int theme_setting = 2131821495;

        public static final int thermal_xuanzhuan = 2131821496;

        public static final int three_wire_temperature = 2131821497;

        public static final int tijiao = 2131821498;

        public static final int time_effect = 2131821499;

        public static final int tips = 2131821500;

        public static final int tips_new_version = 2131821501;

        public static final int top = 2131821502;

        public static final int transparent = 2131821503;

        public static final int try_again_later = 2131821504;

        public static final int tuku = 2131821505;

        public static final int tv_down_time = 2131821506;

        public static final int two_inputs_are_inconsistent = 2131821507;

        public static final int two_passwords_do_not_match = 2131821508;

        public static final int unable_to_receive_code = 2131821510;

        public static final int update_app = 2131821511;

        public static final int update_cancel = 2131821512;

        public static final int update_def = 2131821513;

        public static final int update_fail_retry = 2131821514;

        public static final int update_firmware = 2131821515;

        public static final int update_fw_notice_content = 2131821516;

        public static final int update_fw_notice_title = 2131821517;

        public static final int update_message = 2131821518;

        public static final int update_ok = 2131821519;

        public static final int update_ota = 2131821520;

        public static final int update_system_config_params = 2131821521;

        public static final int updating = 2131821522;

        public static final int upload_fail = 2131821523;

        public static final int upload_img = 2131821524;

        public static final int upload_img_remark = 2131821525;

        public static final int upload_success = 2131821526;

        public static final int uploading = 2131821527;

        public static final int usb_no_data_no_permission = 2131821528;

        public static final int usbir_back = 2131821529;

        public static final int usbir_real_time_image = 2131821530;

        public static final int user_account = 2131821531;

        public static final int user_email = 2131821532;

        public static final int user_id = 2131821533;

        public static final int user_manual = 2131821534;

        public static final int user_name_existence = 2131821535;

        public static final int user_not = 2131821536;

        public static final int user_protocol = 2131821537;

        public static final int user_xieyi = 2131821538;

        public static final int video = 2131821539;

        public static final int video_album = 2131821540;

        public static final int video_pic_error = 2131821542;

        public static final int video_pseudo = 2131821543;

        public static final int video_recorder = 2131821544;

        public static final int video_save_fail = 2131821545;

        public static final int video_save_successfully = 2131821546;

        public static final int view_set_bright = 2131821547;

        public static final int view_set_contrast = 2131821548;

        public static final int view_set_stroke_strength = 2131821549;

        public static final int waiting_reconnection = 2131821550;

        public static final int warning_tips = 2131821551;

        public static final int water = 2131821552;

        public static final int water_marker = 2131821553;

        public static final int wet_soil = 2131821554;

        public static final int white_paper = 2131821555;

        public static final int wifi_tips = 2131821556;

        public static final int wood = 2131821557;

        /**
         * year is the highest value here. 2131821564 minus the base 2131820544 is 1020, which is entry
         * 0x3FC, so all indices fit well inside the 16-bit entry field.
         */
        public static final int year = 2131821564;

        /**
         * The private constructor and the final class keep this a pure holder of constants: it can never
         * be instantiated or subclassed.
         */
        private string() {}
    }

    public static final class style {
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

        private style() {
        }
    }

    public static final class styleable {
        public static final int CustomRangeNumberEditText_maxDouble = 0;
        public static final int CustomRangeNumberEditText_minDouble = 1;
        public static final int CustomRatioRelativeLayout_sizeRatio = 0;
        /**
         * The index constants give positions in this array: maxDouble is 0 and minDouble is 1. Keep
         * them in step with the order.
         */
        public static final int[] CustomRangeNumberEditText = new int[]{2130969526, 2130969539};
        public static final int[] CustomRatioRelativeLayout = new int[]{2130970050};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int provider_paths = 2132017154;

        private xml() {
        }
    }
}
