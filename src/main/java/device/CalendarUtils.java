package device;

/**
 * The device family this build runs on, which picks the album's layouts, icons and key handling.
 * This app is the thermal P build: a P model with a touch screen. The flags are public so that a
 * build (or a test) for another family can set its own.
 */
public final class CalendarUtils {
    /** Thermal P device family (P model). */
    public static boolean thermalP = true;
    /** Thermal P device family, AUFC model. */
    public static boolean aufc = false;
    /** TC2C device family. */
    public static boolean tc2c = false;
    /** TS device family. */
    public static boolean ts = false;
    /** Mobile-style list album (mobi mode). */
    public static boolean mobi = false;
    /** Driven by keys instead of touch. */
    public static boolean keyDevice = false;
    /** No touch screen at all. */
    public static boolean noTouch = false;

    private CalendarUtils() {
    }

    public static boolean isMobiMode() {
        return mobi;
    }

    public static boolean isTc2cMode() {
        return tc2c;
    }

    public static boolean isTc2c() {
        return tc2c;
    }

    public static boolean isTc2cDevice() {
        return tc2c;
    }

    public static boolean isTs() {
        return ts;
    }

    public static boolean isTsDevice() {
        return ts;
    }

    public static boolean isKeyDevice() {
        return keyDevice;
    }

    public static boolean isNoTouchDevice() {
        return noTouch;
    }

    public static boolean isThermalPDevice() {
        return thermalP || aufc;
    }

    public static boolean isAufcDevice() {
        return aufc;
    }

    public static boolean isPModel() {
        return thermalP && !aufc;
    }

    public static boolean isAufcModel() {
        return aufc;
    }

    /** TS devices confirm a delete with the one-line tip dialog. */
    public static boolean useTipDialog() {
        return ts;
    }

    /** Key devices have no on-screen back button. */
    public static boolean hideBackButton() {
        return keyDevice;
    }

    /** Key devices rotate without the rotation animation. */
    public static boolean supportsSeamlessRotation() {
        return keyDevice;
    }
}
