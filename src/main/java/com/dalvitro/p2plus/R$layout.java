package com.dalvitro.p2plus;

public final class R$layout {
  public static final int activity_guide = 2131492921;

  public static final int activity_home = 2131492923;

  public static final int activity_home_menu = 2131492924;

  public static final int activity_login = 2131492930;

  public static final int activity_login_out = 2131492931;

  public static final int activity_register = 2131492936;

  public static final int activity_splash = 2131492942;

  public static final int activity_user_info = 2131492951;

  public static final int dialog_statement = 2131492977;

  public static final int fragment_usb_load_error = 2131492999;

  public static final int fragment_usb_loading = 2131493000;

  public static final int fragment_usb_no_data = 2131493001;

  public static final int guide_page_0 = 2131493003;

  public static final int guide_page_0_en = 2131493004;

  public static final int guide_page_1 = 2131493005;

  public static final int guide_page_1_en = 2131493006;

  public static final int guide_page_2 = 2131493007;

  public static final int guide_page_2_en = 2131493008;

  public static final int guide_page_3 = 2131493009;

  public static final int guide_page_3_en = 2131493010;

  public static final int guide_page_4 = 2131493011;

  public static final int guide_page_4_en = 2131493012;

  public static final int p2_toolbar = 2131493144;

  private R$layout() {}
}
