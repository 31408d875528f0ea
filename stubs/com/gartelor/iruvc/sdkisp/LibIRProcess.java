/*
 * Stand-in for the maker's P2 SDK image-processing types (com.gartelor.iruvc.sdkisp.LibIRProcess):
 * the plain data the app hands to the stand-in IRCMD's gain and sun watches.
 */
package com.gartelor.iruvc.sdkisp;

public class LibIRProcess {
    public static class ImageRes_t {
        public char width;
        public char height;
    }

    public static class AutoGainSwitchInfo_t {
        public int switch_frame_cnt;
        public int waiting_frame_cnt;
    }

    public static class GainSwitchParam_t {
        public float above_pixel_prop;
        public int above_temp_data;
        public float below_pixel_prop;
        public int below_temp_data;
    }
}
