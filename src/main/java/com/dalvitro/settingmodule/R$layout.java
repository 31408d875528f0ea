package com.dalvitro.settingmodule;

/**
 * Holds layout resource IDs used with setContentView and inflation. The rules for view IDs apply
 * here too: each value must match the packaged resource table, and values rise with the names.
 * Layout IDs carry 0x7F0C in the top two bytes; for example, 2131492909 is 0x7F0C002D. So none of
 * them equals a view ID.
 */
public final class R$layout {
    private R$layout() {
    }

    public static final int activity_about_us;
    public static final int activity_change_password;
    public static final int activity_common_problem;
    public static final int activity_community;
    public static final int activity_detail_question_common;
    public static final int activity_device_detail;
    public static final int activity_env_correct;
    public static final int activity_feed_back_center;
    public static final int activity_feedback;
    public static final int activity_forget_password;
    public static final int activity_help;
    public static final int activity_image_set;
    public static final int activity_language;
    public static final int activity_other_devices;
    public static final int activity_other_setting;
    public static final int activity_set_password;
    public static final int activity_setting;
    public static final int activity_showoff;
    public static final int activity_temp_alarm;
    public static final int activity_temp_correct;
    public static final int activity_temp_set;
    public static final int activity_temp_unit;
    public static final int activity_universal;
    public static final int activity_version_info;
    /**
     * A compile-time constant, inlined into readers, as is p2_toolbar; the other layout fields are
     * blank finals set in the static block.
     */
    public static final int head_title = 2131493013;
    public static final int item_device_content;
    public static final int item_devices_title;
    public static final int item_mode;
    public static final int item_radiation;
    public static final int item_ui_setting;
    public static final int item_ui_version;
    public static final int p2_toolbar = 2131493144;

    static {
        activity_about_us = 2131492909;
        activity_change_password = 2131492912;
        activity_common_problem = 2131492913;
        activity_community = 2131492914;
        activity_detail_question_common = 2131492915;
        activity_device_detail = 2131492916;
        activity_env_correct = 2131492917;
        activity_feed_back_center = 2131492918;
        activity_feedback = 2131492919;
        activity_forget_password = 2131492920;
        activity_help = 2131492922;
        activity_image_set = 2131492928;
        activity_language = 2131492929;
        activity_other_devices = 2131492933;
        activity_other_setting = 2131492934;
        activity_set_password = 2131492938;
        activity_setting = 2131492939;
        activity_showoff = 2131492940;
        activity_temp_alarm = 2131492943;
        activity_temp_correct = 2131492944;
        activity_temp_set = 2131492945;
        activity_temp_unit = 2131492946;
        activity_universal = 2131492950;
        activity_version_info = 2131492952;
        item_device_content = 2131493029;
        item_devices_title = 2131493030;
        item_mode = 2131493031;
        item_radiation = 2131493034;
        item_ui_setting = 2131493039;
        item_ui_version = 2131493040;
    }
}
