/*
 * Stand-in for the maker's P2 camera SDK constants (com.gartelor.iruvc.utils.CommonParams): the
 * enums the app passes to the stand-in IRCMD and UVCCamera. Only the members the app names.
 */
package com.gartelor.iruvc.utils;

public class CommonParams {

    public enum GainStatus {
        LOW_GAIN(0), HIGH_GAIN(1);

        private final int value;

        GainStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum GainMode {
        GAIN_MODE_HIGH_LOW(0), GAIN_MODE_HIGH(1), GAIN_MODE_LOW(2);

        private final int value;

        GainMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum ProductType {
        TC1_B, TC1_C, TC1_BE, WN256, WN256_ADVANCED, WN384, WN640, P2
    }

    public enum DataFlowMode {
        IMAGE_AND_TEMP_OUTPUT, IMAGE_OUTPUT
    }

    public enum DeviceInfoType {
        DEV_INFO_GET_PN, DEV_INFO_GET_SN, DEV_INFO_PROJECT_INFO
    }

    public enum PropTPDParams {
        TPD_PROP_DISTANCE, TPD_PROP_EMS, TPD_PROP_GAIN_SEL, TPD_PROP_P0, TPD_PROP_P1, TPD_PROP_P2,
        TPD_PROP_TA, TPD_PROP_TAU, TPD_PROP_TU
    }

    public interface PropTPDParamsValue {
        enum GAINSELStatus implements PropTPDParamsValue {
            GAIN_SEL_LOW(0), GAIN_SEL_HIGH(1);

            private final int value;

            GAINSELStatus(int value) {
                this.value = value;
            }

            public int getValue() {
                return value;
            }
        }

        /** A plain number for a parameter, given as text. */
        final class NumberType implements PropTPDParamsValue {
            public final String value;

            public NumberType(String value) {
                this.value = value;
            }
        }
    }

    public enum PropImageParams {
        IMAGE_PROP_LEVEL_BRIGHTNESS, IMAGE_PROP_LEVEL_CONTRAST, IMAGE_PROP_SEL_MIRROR_FLIP
    }

    public interface PropImageParamsValue {
        enum MirrorFlipType implements PropImageParamsValue {
            NO_MIRROR_FLIP, ONLY_MIRROR, ONLY_FLIP, MIRROR_FLIP
        }

        /** A plain number for an image setting, given as text (brightness, contrast 0..100). */
        final class NumberType implements PropImageParamsValue {
            public final String value;

            public NumberType(String value) {
                this.value = value;
            }
        }
    }

    public enum PropAutoShutterParameter {
        SHUTTER_PROP_SWITCH
    }

    public interface PropAutoShutterParameterValue {
        enum StatusSwith implements PropAutoShutterParameterValue {
            OFF, ON
        }
    }

    public enum ShutterStatus {
        SHUTTER_CTL_EN
    }

    public enum ShutterManualSwitchType {
        SHUTTER_OPEN, SHUTTER_CLOSE
    }

    public enum UpdateOOCOrBType {
        B_UPDATE
    }

    public enum ValriRelType {
        PSEUDO_1(1), PSEUDO_3(3), PSEUDO_4(4), PSEUDO_5(5), PSEUDO_6(6), PSEUDO_7(7), PSEUDO_8(8);

        private final int value;

        ValriRelType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
