/*
 * Stand-in for the maker's AC020 camera SDK (com.gartelor.ac020library.bean.CommonParams: the AC020 module settings the app passes).
 */
package com.gartelor.ac020library.bean;

public class CommonParams {

    public enum AutoFFCStatus { AUTO_FFC_DISABLED, AUTO_FFC_ENABLE }

    public enum DeviceInfoType {
        TYPE_FIRMWARE_VERSION, TYPE_CUSTOMER_ID, TYPE_VENDOR_ID, TYPE_PRODUCT_ID, TYPE_DEVICE_NAME,
        TYPE_DEVICE_SN, TYPE_DEVICE_PN, TYPE_DEVICE_SYSTEM_VERSION, TYPE_WHOLE_DATA_VERSION
    }

    public enum DriverType { USB_IR_UVC, USB_IR_UVC_BULK, USB_DUAL_TWO_INTER }

    public enum FFCShutterBehaviorMode { ONLY_B_UPDATE }

    public enum FrameOutputFormat { YUYV_IMAGE_OUTPUT, YUYV_AND_TEMP_OUTPUT }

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

    public enum LogLevel { SDK_LOG_NO_PRINT, SDK_LOG_DEBUG }

    public enum ManualFFCSwitchStatus { CLOSE, OPEN }

    /** Files kept in the module's flash, by their path there. */
    public enum SdFilePath {
        DEFAULT_DATA_DUAL_FUSION("/data/dual_fusion_data.bin"),
        DEFAULT_DATA_NUC_T_HIGH("/data/nuc_t_high.bin"),
        DEFAULT_SYSTEM_DATA("/system/system_data.bin");

        private final String value;

        SdFilePath(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum SingleFileType { NORMAL_FILE }

    public enum SunDetectSwitchStatus { DISABLE, ENABLE }

    public enum SystemDataUpdateFlag {
        UPDATE_START("ST"), UPDATE_SUCCESS("OK");

        private final String value;

        SystemDataUpdateFlag(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum UpgradeMode { WHOLE_PACKAGE_ZIP }

    /** Upgrade states in the order the module reports them (the app branches on the ordinal). */
    public enum FirmwareUpgradeCode {
        STATUS_UPGRADE_NONE, STATUS_UPGRADE_FAIL, STATUS_UPGRADE_INIT_SUCCESS,
        STATUS_UPGRADE_START_UPGRADE_FIRMWARE, STATUS_UPGRADE_RESET_ROOM,
        STATUS_UPGRADE_FINISH_UPGRADE_FIRMWARE, STATUS_UPGRADE_SUCCESS;

        public static FirmwareUpgradeCode valueOf(int index) {
            FirmwareUpgradeCode[] all = values();
            return index >= 0 && index < all.length ? all[index] : STATUS_UPGRADE_FAIL;
        }
    }
}
