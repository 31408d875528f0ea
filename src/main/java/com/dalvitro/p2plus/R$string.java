package com.dalvitro.p2plus;

public final class R$string {
  public static final int default_web_client_id = 2131820795;

  public static final int gcm_defaultSenderId = 2131820958;

  public static final int google_api_key = 2131820964;

  public static final int google_app_id = 2131820965;

  public static final int google_crash_reporting_api_key = 2131820966;

  public static final int google_storage_bucket = 2131820967;

  public static final int project_id = 2131821309;

  private R$string() {}
}
