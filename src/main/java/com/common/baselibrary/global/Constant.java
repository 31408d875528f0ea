package com.common.baselibrary.global;

import com.common.rootbaselibrary.global.LanguageSet;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.TempZoneSwitchState;

/**
 * App-wide state and defaults. The defaults here are the project's own choice: the stream sizes
 * are the small sensor's (the USB monitor sets the real ones on attach), the image settings sit
 * in the middle of their 0-100 ranges, and the correction defaults are emissivity 0.95, 25 °C
 * and 0.25 m.
 */
public class Constant {
    public static String channelName;

    // USB IR stream
    public static int CURRENT_PID;
    public static String CURRENT_PRODUCT_NAME = "";
    public static int irStreamWidth = 256;
    public static int irStreamHeight = 192;
    public static int irInfoWidth = 256;
    public static int irInfoHeight = 192;
    public static int ZOOM_X2 = 1;
    public static String CURRENT_IMAGE_ROTATE_DEGREE = RotateFlipIRDegree.DEGREE_0.toString();
    public static boolean TEST_NO_USB_DEVICE;
    public static boolean HAS_START_PREVIEW;
    public static boolean SUPPORT_NATIVE_WINDOW;
    public static boolean AUTO_ENTER_PREVIEW;
    public static boolean isP3;
    public static String AUTO_ALIGN_MNN_PATH;

    // image settings
    public static int MODE_SELECT_DEF = 0;
    public static int VIEW_BRIGHTNESS_DEF = 50;
    public static int VIEW_CONTRAST_DEF = 50;
    public static int P2L_VIEW_BRIGHTNESS_DEF = 50;
    public static int P2L_VIEW_CONTRAST_DEF = 50;
    public static String TEMP_ZONE_SWITCH_DEF = TempZoneSwitchState.AUTO_SWITCH.toString();
    public static float defaultScale = 1f;

    // temperature correction
    public static float defTempMeaModeDist = 0.25f;
    public static float defTempMeaModeRadiCustom = 0.95f;
    public static float defTempMeaModeTempUnitC = 25f;

    // dual fusion: alignment data (at most 6 values, see AppUtil.loadParameters), the edit
    // screen's fusion strength and distance, and the distance of each slider step from 8 to 143
    public static float[] INIT_ALIGN_DATA = new float[6];
    public static float EDIT_CONFUSION_STRENGTH;
    public static float EDIT_CONFUSION_DISTANCE;
    public static final float[] DISTANCE_VALUE = new float[136];

    static {
        // one entry a slider step, 8..143, on the two pieces of the fusion distance curve
        for (int i = 0; i < DISTANCE_VALUE.length; i++) {
            int p = i + 8;
            float d = p < 76 ? 0.3433f * p + 5.2537f : 1.6567f * p - 93.9104f;
            DISTANCE_VALUE[i] = Math.round(d * 100) / 100f;
        }
    }

    // pen and eraser of the fusion editor
    public static int penSize = 10;
    public static boolean isEraserMode;

    // shutter delays (ms) after a connect
    public static int firstShutterInterval = 1000;
    public static int secondShutterInterval = 3000;
    public static int thirdShutterInterval = 6000;
    public static int fourthShutterInterval = 10000;

    // flags
    public static boolean SHOW_UPDATE_TOAST;
    public static boolean FIRMWARE_SYSTEM_DAMAGED;
    public static boolean HAS_NOTCH_SCREEN;
    public static boolean IS_RESTORE_SETTING;
    public static boolean IS_SPLASH_ACTIVITY_HAS_LAUNCH;
    public static boolean save1, save2, save3, save4, save5;

    /** The build's channel; "INFIRAY" and "GOOGLEPLAY" are the special ones. */
    public static String getChannelName() {
        return "OFFICIAL";
    }

    /** The language used until the user picks one: follow the system. */
    public static String getDefaultLanguage() {
        return LanguageSet.AUTO.toString();
    }
}
