/*
 * Holds the attached module's SN, PN, firmware version and config-params version as shared mutable
 * strings in one lazily created instance, written through setters and read by others such as
 * PropertyJsonHelper. A static check uses an SN string, the system language and two fixed PN lists
 * to decide whether a P2 module belongs to a filtered group. getIntFirmwareVersion turns the
 * dotted firmware string into an int.
 */
package com.common.baselibrary.util;

import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;

import java.util.Locale;

public class PublicModuleInfoUtils {
    public static final String[] RUSSIA_PNCODE_FILTER = {"00203", "00175", "00174"};

    public static final String[] NON_RUSSIA_PNCODE_FILTER = {"00163", "00218", "00217", "00181", "00095", "00091"};

    private static PublicModuleInfoUtils publicModuleInfoUtils;

    /**
     * Every field starts as an empty string, so getters return "" until the matching setter runs.
     */
    private String snCode = "";
    private String pnCode = "";
    private String firmwareVersion = "";
    private String systemConfigParamsVersion = "";

    public static PublicModuleInfoUtils getInstance() {
        if (publicModuleInfoUtils == null) {
            synchronized (PublicModuleInfoUtils.class) {
                if (publicModuleInfoUtils == null) {
                    publicModuleInfoUtils = new PublicModuleInfoUtils();
                }
            }
        }
        return publicModuleInfoUtils;
    }

    /**
     * @return 仅当 SN 为 2024 年及以后的 P2、系统语言为俄语且物料号在 NON_RUSSIA_PNCODE_FILTER 中时返回 true
     */
    public static boolean isInRussiaFilterList(String sn) {
        // As read here, characters 0 and 1 must be "P2", characters 2 to 6 are the material number
        // and character 7 is the year code; a non-empty sn therefore needs at least 8 characters,
        // or substring throws.
        if (sn != null && !sn.isEmpty()) {
            if (!"P2".equals(sn.substring(0, 2))) {
                LogUtils.e("non p2");
                return false;
            } else {
                String materialNum = sn.substring(2, 7);
                char year = sn.substring(7, 8).charAt(0);
                LogUtils.d("materialNum = " + materialNum + ", year = " + (int) year);
                // The comparison uses char codes, so 'E' and every later letter, lowercase
                // included, pass, while earlier letters and all digits return false.
                if (year < 'E') {
                    LogUtils.e("p2 before 2024");
                    return false;
                }
                Locale locale = LanguageUtils.getSystemLanguage();
                // Only a Russian system language checks the lists: a match in RUSSIA_PNCODE_FILTER
                // returns false first, a match in NON_RUSSIA_PNCODE_FILTER returns true, and
                // anything else falls through to false; for example "P200163E" followed by more
                // characters, under "ru", returns true.
                if (locale.getLanguage().equals("ru")) {
                    for (String filter : RUSSIA_PNCODE_FILTER) {
                        if (filter.equals(materialNum)) {
                            LogUtils.e("p2 in russia");
                            return false;
                        }
                    }
                    for (String filter : NON_RUSSIA_PNCODE_FILTER) {
                        if (filter.equals(materialNum)) {
                            LogUtils.e("p2 Non in russia");
                            return true;
                        }
                    }
                }
                LogUtils.i("other case !!!");
                return false;
            }
        } else {
            return false;
        }
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public int getIntFirmwareVersion() {
        int version = 0;
        try {
            // Dots are removed before parsing, so "1.2.3" becomes 123 and "1.10" becomes 110; an
            // empty or non-numeric string throws NumberFormatException and takes the fallback
            // below.
            String v = firmwareVersion.replace(".", "");
            version = Integer.parseInt(v);
        } catch (NumberFormatException e) {
            // This fixed constant is returned whenever the firmware string cannot be parsed.
            version = 0x05F5E100;
        }
        return version;
    }

    public String getPnCode() {
        return pnCode;
    }

    public String getSnCode() {
        return snCode;
    }

    public String getSystemConfigParamsVersion() {
        return systemConfigParamsVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setPnCode(String pnCode) {
        this.pnCode = pnCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public void setSystemConfigParamsVersion(String systemConfigParamsVersion) {
        this.systemConfigParamsVersion = systemConfigParamsVersion;
    }
}
