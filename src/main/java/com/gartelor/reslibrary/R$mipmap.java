package com.gartelor.reslibrary;

/**
 * Holds one int id per mipmap image resource and has no state. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it. If a value here changes,
 * those classes must be recompiled or they keep the old number.
 */
public final class R$mipmap {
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
   private R$mipmap() {
   }
}
