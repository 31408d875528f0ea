package com.gartelor.reslibrary;

public final class R$styleable {
   public static final int CustomRangeNumberEditText_maxDouble = 0;
   public static final int CustomRangeNumberEditText_minDouble = 1;
   public static final int CustomRatioRelativeLayout_sizeRatio = 0;
   /**
    * The index constants give positions in this array: maxDouble is 0 and minDouble is 1. Keep
    * them in step with the order.
    */
   public static final int[] CustomRangeNumberEditText = new int[]{2130969526, 2130969539};
   public static final int[] CustomRatioRelativeLayout = new int[]{2130970050};

   private R$styleable() {
   }
}
