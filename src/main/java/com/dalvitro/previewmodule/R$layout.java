package com.dalvitro.previewmodule;

/**
 * Layout IDs use type byte 0x0c, while view IDs in R$id use 0x09, so a layout ID never equals a
 * view ID. Both are plain ints, though, so passing one where the other is expected still compiles.
 */
public final class R$layout {
  public static final int activity_ijpeg_analysis = 0x7f0c003d;

  public static final int activity_ijpeg_detail = 0x7f0c003e;

  public static final int activity_ijpeg_edit = 0x7f0c003f;

  public static final int activity_report_preview = 0x7f0c0049;

  public static final int fragment_camera = 0x7f0c007b;

  public static final int fragment_color_fake = 0x7f0c007c;

  public static final int fragment_control_picture_in_picture = 0x7f0c007d;

  public static final int fragment_dual_mix_mode = 0x7f0c007e;

  public static final int fragment_measure_temperature_pro = 0x7f0c007f;

  public static final int fragment_navigation_edit_dual = 0x7f0c0082;

  public static final int fragment_settting_picture = 0x7f0c0084;

  public static final int fragment_usbir = 0x7f0c008a;

  public static final int item_pseudo_color = 0x7f0c00a8;

  public static final int item_temp = 0x7f0c00ad;

  public static final int item_temp_data = 0x7f0c00ae;

  public static final int layout_env_correct = 0x7f0c00bc;

  public static final int layout_image_rotate = 0x7f0c00bf;

  public static final int layout_image_set = 0x7f0c00c0;

  public static final int layout_temp_zone_switch = 0x7f0c00cd;

  public static final int p2_toolbar = 0x7f0c0118;

  private R$layout() {
  }
}
