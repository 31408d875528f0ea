package com.common.baselibrary;

public final class R {

  private R() {}

  public static final class bool {
    public static final int isProfession = 2131034115;
    public static final int isReleaseVersion = 2131034116;
    public static final int isShowWaterMark = 2131034117;
    public static final int noUsbDevice = 2131034119;

    private bool() {}
  }

  public static final class id {
    public static final int bg = 2131296373;
    public static final int cBOff = 2131296395;
    public static final int cBOn = 2131296396;
    public static final int clContent = 2131296451;
    public static final int clScale = 2131296461;
    public static final int clSwitch = 2131296463;
    public static final int cl_top = 2131296486;
    public static final int colorPanelLoading = 2131296495;
    public static final int customactivityoncrash_error_activity_image = 2131296515;
    public static final int customactivityoncrash_error_activity_more_info_button = 2131296516;
    public static final int customactivityoncrash_error_activity_restart_button = 2131296517;
    public static final int edit_corr_distance_value = 2131296582;
    public static final int edit_corr_radiation_value = 2131296583;
    public static final int edit_corr_temp_value = 2131296584;
    public static final int edit_high_temp_value = 2131296585;
    public static final int edit_low_temp_value = 2131296586;
    public static final int edit_title = 2131296588;
    public static final int etFileName = 2131296603;
    public static final int etFilePath = 2131296604;
    public static final int etFileSize = 2131296605;
    public static final int etFileTime = 2131296606;
    public static final int hint_high_temp = 2131296698;
    public static final int hint_low_temp = 2131296699;
    public static final int imgForward = 2131296728;
    public static final int ivAutoSelected = 2131296767;
    public static final int ivClose = 2131296771;
    public static final int ivCloseDetail = 2131296772;
    public static final int ivEdit = 2131296788;
    public static final int ivGlobalTemp = 2131296801;
    public static final int ivHighGainSelected = 2131296802;
    public static final int ivLowGainSelected = 2131296806;
    public static final int ivRow1Column1 = 2131296811;
    public static final int ivRow1Column2 = 2131296812;
    public static final int ivRow2Column1 = 2131296813;
    public static final int ivRow2Column2 = 2131296814;
    public static final int iv_clean = 2131296832;
    public static final int iv_middle = 2131296852;
    public static final int iv_permission_exp = 2131296855;
    public static final int layout_parent = 2131296872;
    public static final int llForward = 2131296895;
    public static final int llName = 2131296903;
    public static final int llPath = 2131296904;
    public static final int llProgress = 2131296909;
    public static final int llRoot = 2131296913;
    public static final int llRow1Column1 = 2131296914;
    public static final int llRow1Column2 = 2131296915;
    public static final int llRow1Column3 = 2131296916;
    public static final int llRow2Column1 = 2131296917;
    public static final int llRow2Column2 = 2131296918;
    public static final int llRow2Column3 = 2131296919;
    public static final int llRow3Column1 = 2131296920;
    public static final int llRow3Column2 = 2131296921;
    public static final int llRow3Column3 = 2131296922;
    public static final int llSize = 2131296924;
    public static final int ll_content = 2131296937;
    public static final int ll_middle = 2131296941;
    public static final int ll_scene_mode = 2131296945;
    public static final int ll_update_firmware_content = 2131296948;
    public static final int ll_update_notice_content = 2131296949;
    public static final int ll_update_result_content = 2131296950;
    public static final int lltime = 2131296953;
    public static final int lt_gift = 2131296965;
    public static final int mtDisconnectTip = 2131297018;
    public static final int mtDisconnectTitle = 2131297019;
    public static final int notification_web_view = 2131297066;
    public static final int progressBarUpdate = 2131297128;
    public static final int progressView = 2131297129;
    public static final int questionField = 2131297134;
    public static final int rangSeekView = 2131297137;
    public static final int rangeProgressBar = 2131297139;
    public static final int rlAutoSwitch = 2131297195;
    public static final int rlDetail = 2131297197;
    public static final int rlHighGain = 2131297198;
    public static final int rlHighTempAlert = 2131297199;
    public static final int rlLowGain = 2131297200;
    public static final int rlLowTempAlert = 2131297201;
    public static final int rl_corr_distance = 2131297210;
    public static final int rl_corr_radiation = 2131297211;
    public static final int rl_corr_temp = 2131297212;
    public static final int rl_high_temp = 2131297213;
    public static final int rl_low_temp = 2131297214;
    public static final int rvColorPicker = 2131297234;
    public static final int rvFrequent = 2131297236;
    public static final int rv_option = 2131297246;
    public static final int sbHighTempAlert = 2131297260;
    public static final int sbLowTempAlert = 2131297261;
    public static final int tevCancel = 2131297411;
    public static final int tevConfirm = 2131297412;
    public static final int tevContent = 2131297414;
    public static final int temperatureView = 2131297410;
    public static final int toolbar = 2131297441;
    public static final int tvAuto = 2131297468;
    public static final int tvCancel = 2131297472;
    public static final int tvColorPanel = 2131297477;
    public static final int tvCommonQuestion = 2131297480;
    public static final int tvContent = 2131297490;
    public static final int tvDragView = 2131297497;
    public static final int tvForwardText = 2131297503;
    public static final int tvGlobalTemp = 2131297506;
    public static final int tvHighGain = 2131297507;
    public static final int tvInfrared = 2131297509;
    public static final int tvLowGain = 2131297512;
    public static final int tvMix1 = 2131297514;
    public static final int tvMix2 = 2131297515;
    public static final int tvMix3 = 2131297516;
    public static final int tvModelMax = 2131297517;
    public static final int tvModelMin = 2131297518;
    public static final int tvMore = 2131297519;
    public static final int tvMsg = 2131297520;
    public static final int tvName = 2131297521;
    public static final int tvNotNotice = 2131297522;
    public static final int tvNoticeContent = 2131297523;
    public static final int tvNoticeSubmit = 2131297524;
    public static final int tvPath = 2131297525;
    public static final int tvRow1Column1 = 2131297536;
    public static final int tvRow1Column2 = 2131297537;
    public static final int tvRow2Column1 = 2131297538;
    public static final int tvRow2Column2 = 2131297539;
    public static final int tvSaveColor = 2131297541;
    public static final int tvScale1 = 2131297542;
    public static final int tvScale2 = 2131297543;
    public static final int tvScale3 = 2131297544;
    public static final int tvScale4 = 2131297545;
    public static final int tvSize = 2131297549;
    public static final int tvStandColor = 2131297550;
    public static final int tvTime = 2131297554;
    public static final int tvTitle = 2131297555;
    public static final int tvUpdate = 2131297557;
    public static final int tvUpdateStatus = 2131297558;
    public static final int tvUpdateTitle = 2131297559;
    public static final int tvVersion = 2131297563;
    public static final int tvVisibleLight = 2131297564;
    public static final int tv_cancel = 2131297582;
    public static final int tv_confirm = 2131297585;
    public static final int tv_connect = 2131297586;
    public static final int tv_content = 2131297587;
    public static final int tv_content1 = 2131297588;
    public static final int tv_content2 = 2131297589;
    public static final int tv_content3 = 2131297590;
    public static final int tv_content_item = 2131297591;
    public static final int tv_corr_distance = 2131297592;
    public static final int tv_corr_radiation = 2131297593;
    public static final int tv_corr_temp = 2131297594;
    public static final int tv_email = 2131297609;
    public static final int tv_high_temp = 2131297617;
    public static final int tv_label = 2131297623;
    public static final int tv_low_temp = 2131297629;
    public static final int tv_middle = 2131297632;
    public static final int tv_name = 2131297639;
    public static final int tv_new = 2131297641;
    public static final int tv_notification_content = 2131297643;
    public static final int tv_ok = 2131297646;
    public static final int tv_old = 2131297647;
    public static final int tv_tip = 2131297683;
    public static final int tv_title = 2131297685;
    public static final int vLine = 2131297702;
    public static final int v_line_bottom = 2131297704;
    public static final int v_line_top = 2131297705;
    public static final int viewLine = 2131297714;
    public static final int viewLine1 = 2131297715;
    public static final int viewLine2 = 2131297716;

    private id() {}
  }

  public static final class layout {
    public static final int activity_myerror = 2131492932;
    public static final int activity_transition = 2131492947;
    public static final int dialog_gain_switch = 2131492974;
    public static final int dialog_ijpeg_detail = 2131492975;
    public static final int dialog_panel_color = 2131492976;
    public static final int dialog_temp_operate_setting = 2131492978;
    public static final int dialog_temp_progress_edit = 2131492979;
    public static final int dialog_temp_rang = 2131492980;
    public static final int exo_playback_control_view = 2131492982;
    public static final int fragment_switch = 2131492997;
    public static final int help_dialog = 2131493014;
    public static final int item_question_common = 2131493033;
    public static final int item_range = 2131493035;
    public static final int item_select_unit = 2131493036;
    public static final int layout_australia_dialog = 2131493042;
    public static final int layout_avoid_close = 2131493043;
    public static final int layout_avoid_overexposure = 2131493044;
    public static final int layout_circle_mode_select = 2131493045;
    public static final int layout_delete = 2131493046;
    public static final int layout_disconnect = 2131493048;
    public static final int layout_disconnect_tip = 2131493049;
    public static final int layout_edit_label = 2131493050;
    public static final int layout_edit_temp = 2131493051;
    public static final int layout_float_menu = 2131493053;
    public static final int layout_ijpeg_edit_save = 2131493054;
    public static final int layout_mix_menu = 2131493058;
    public static final int layout_notification = 2131493061;
    public static final int layout_permisssion_explain = 2131493062;
    public static final int layout_select_item = 2131493065;
    public static final int layout_tem_progressbar = 2131493068;
    public static final int layout_update_check_version_pop = 2131493070;
    public static final int layout_update_firware_pop = 2131493071;
    public static final int layout_update_result_notice_pop = 2131493072;
    public static final int layout_usb_loading = 2131493073;
    public static final int p2_toolbar = 2131493144;
    public static final int pop_notification = 2131493152;
    public static final int test = 2131493162;

    private layout() {}
  }

  public static final class string {
    public static final int debugVersionInfo = 2131820791;

    private string() {}
  }
}
