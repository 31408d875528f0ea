package com.dalvitro.previewmodule;

/**
 * The only string ID here. Its type byte 0x11 keeps it distinct from every view and layout ID.
 */
public final class R$string {
  public static final int hello_blank_fragment = 0x7f1101bf;

  private R$string() {
  }
}
