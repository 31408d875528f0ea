/*
 * Names three frame formats, each carrying a fixed int code.
 */
package com.gartelor.iruvccamera.bean;

public class UvcParams {
    public enum FrameFormatType {
        FRAME_FORMAT_MJPEG(0), FRAME_FORMAT_YUYV(1), FRAME_FORMAT_NV12(2);

        private final int value;

        FrameFormatType(int value) {
            this.value = value;
        }

        /**
         * Returns the declared code rather than ordinal(), so reordering the constants leaves each
         * code unchanged.
         */
        public int getValue() {
            return value;
        }
    }
}
