package com.gartelor.reslibrary;

/**
 * Raw resource ids, inlined into callers when compiled.
 */
public final class R$raw {
   public static final int camera_click = 2131755008;
   public static final int temp_alarm = 2131755010;

   private R$raw() {
   }
}
