package com.gartelor.reslibrary;

/**
 * Id of the provider_paths XML resource, inlined into callers when compiled.
 */
public final class R$xml {
   public static final int provider_paths = 2132017154;

   private R$xml() {
   }
}
