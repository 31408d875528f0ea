/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.DualCommonParams: the dual (IR + visible) module's settings).
 */
package com.gartelor.ac020library.bean;

public class DualCommonParams {

    public enum DualMixMode {
        SINGLE_VL(0), SINGLE_IR(1), MODE_MIX(2), MODE_VL_IN_IR(3), MODE_SPO(4);

        private final int value;

        DualMixMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /** The mode with this value; MODE_MIX for an unknown one. */
        public static DualMixMode valueOf(int value) {
            for (DualMixMode m : values()) {
                if (m.value == value) return m;
            }
            return MODE_MIX;
        }
    }

    public enum DualValrirelType {
        WHITE_HOT_MODE, BLACK_HOT_MODE, IRON_RED_MODE, RAINBOW_MODE, RED_HOT_MODE
    }

    public enum IsothermalMode {
        ISOTHERMAL_MODE_HIGH, ISOTHERMAL_MODE_LOW, ISOTHERMAL_MODE_MIDDLE
    }

    public enum IsothermalSwitchStatus {
        OFF(0), ON(1);

        private final int value;

        IsothermalSwitchStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
