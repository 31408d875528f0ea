package com.dalvitro.ijpeglibrary.util;

/**
 * The codes an IJPEG header stores. Each setter of the beans takes one of these enums and keeps its
 * value; the getters hand back the stored number.
 */
public class CommonParams {

    /** Quarter turns: 0 = 0°, 1 = 90°, 2 = 180°, 3 = 270°. */
    public enum ImageRotate {
        DEGREE_0(0), DEGREE_90(1), DEGREE_180(2), DEGREE_270(3);
        private final int value;
        ImageRotate(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** 0 original, 1 left-right, 2 up-down, 3 both. */
    public enum ImageMirrorFlip {
        ORIGINAL(0), XMIR(1), YMIR(2), XYMIR(3);
        private final int value;
        ImageMirrorFlip(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** What the file holds besides the JPEG picture. */
    public enum ImageOrgType {
        ONLY_IR(0), IR_AND_TEMP(1), IR_AND_TEMP_AND_VL(2);
        private final int value;
        ImageOrgType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum ImageDisType {
        ONLY_IR(0), IR_AND_VL(1);
        private final int value;
        ImageDisType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** 0 the palette is fixed, 1 it can be switched. */
    public enum ImageColorSwitchable {
        NO(0), YES(1);
        private final int value;
        ImageColorSwitchable(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum IRDataFormat {
        YUYV(0), Y16(1);
        private final int value;
        IRDataFormat(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum VLDataFormat {
        RGBA_VL(0);
        private final int value;
        VLDataFormat(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum TempUnit {
        UNIT_C(0), UNIT_F(1), UNIT_K(2);
        private final int value;
        TempUnit(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum DisplayState {
        HIDE(0), SHOW(1);
        private final int value;
        DisplayState(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** How infrared and visible light are combined: single IR, single visible, mix, two picture-in-picture forms, outline. */
    public enum MixType {
        SIRC(0), SVLC(1), MIX(2), PIP1(3), PIP2(4), SPO(5);
        private final int value;
        MixType(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    public enum MixProductForm {
        ORC(0);
        private final int value;
        MixProductForm(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** 0 is low gain, as the readers of gain_state take it. */
    public enum GainStatus {
        LOW(0), HIGH(1), MIDDLE(2);
        private final int value;
        GainStatus(int value) { this.value = value; }
        public int getValue() { return value; }
    }

    /** 1 point, 2 line, 3 rectangle, 4 circle, 5 whole image. */
    public enum TempMeasureType {
        POINT(1), LINE(2), RECT(3), CIRCLE(4), OVERALL(5);
        private final int value;
        TempMeasureType(int value) { this.value = value; }
        public int getValue() { return value; }
    }
}
