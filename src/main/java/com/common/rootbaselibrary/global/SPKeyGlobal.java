/*
 * Holds the string keys used for saved settings across the app, one constant per setting. Each
 * constant's value is the literal key written to storage, so renaming a field is harmless, but
 * changing a string leaves values saved under the old string unreachable. Every key string here is
 * distinct, so no two settings share an entry. Key strings are not uniform: most repeat the field
 * name in upper case, some are lower case or camel case, TEMP_SELECT_RANGE_INDEX is stored as
 * TEMP_SELECT_RANGE_index, and DUAL_SN_CODE is stored as DUAL_PN_CODE. Callers should therefore
 * always go through these constants rather than retype a key.
 */
package com.common.rootbaselibrary.global;

public class SPKeyGlobal {
    //全局键值对使用者必须遵循调用的类型进行操作，否则解析将会出错


    //该键值对面无需进行类型转换的取值不需要遵循以上规定，序列化后直接调用对应的方法即可


    //自动对焦或快门的状态
    public static final String AUTO_SHUTTER_STATE = "AUTO_SHUTTER_STATE";
    //照片的自动对焦或快门的状态
    public static final String PHOTO_AUTO_SHUTTER_STATE = "PHOTO_AUTO_SHUTTER_STATE";
    //当前相机视图的透明度
    public static final String CAMERA_VIEW_OPACITY = "CAMERA_VIEW_OPACITY";
    //临时存储用户登录密码
    public static final String USER_LOGIN_PASSWORD = "user_login_password";
    /**
     * Stored under its own field name; the string is the persisted identifier and must stay
     * unchanged for saved values to be found.
     */
    public static final String ANTI_BURN_PROT = "ANTI_BURN_PROT";
    //双光设备的序列号
    public static final String DUAL_SN_CODE = "DUAL_PN_CODE";
    //温区切换状态
    public static final String TEMP_ZONE_SWITCH = "TEMP_ZONE_SWITCH";

    //选中的测温范围下标
    public static final String TEMP_SELECT_RANGE_INDEX = "TEMP_SELECT_RANGE_index";
    //连拍
    public static final String CONTINUE_CAPTURE = "CONTINUE_CAPTURE";
    //连拍时长
    public static final String CONTINUE_CAPTURE_DURATION = "CONTINUE_CAPTURE_DURATION";
    //语音快门
    public static final String VIDEO_VOICE_SHUTTER = "VIDEO_VOICE_SHUTTER";
    //当前页面处于哪个语言
    public static final String LANGUAGE_SET = "LANGUAGE_SET";
    //底部状态栏的处于哪个模式
    public static final String MODE_SELECT = "MODE_SELECT";
    //硬件当前存储的视图对比度
    public static final String VIEW_CONTRAST = "VIEW_CONTRAST";
    //P2L视图对比度
    public static final String P2L_VIEW_CONTRAST = "P2L_VIEW_CONTRAST";
    //硬件当前存储的视图亮度
    public static final String VIEW_BRIGHTNESS = "VIEW_BRIGHTNESS";
    //P2L视图亮度
    public static final String P2L_VIEW_BRIGHTNESS = "P2L_VIEW_BRIGHTNESS";
    //硬件当前选中的色板
    public static final String CURRENT_PSEUDO_COLOR_MODE = "CURRENT_PSEUDO_COLOR_MODE";
    /**
     * A distinct key, so a palette saved here never overwrites the one under
     * CURRENT_PSEUDO_COLOR_MODE.
     */
    public static final String CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL = "CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL";
    /**
     * IJ-prefixed palette key, kept separate from both keys above.
     */
    public static final String IJ_CURRENT_PSEUDO_COLOR_MODE = "IJ_CURRENT_PSEUDO_COLOR_MODE";
    //色板表格
    public static final String PSEUDO_COLOR_MODE_FOR_TABLE = "PSEUDO_COLOR_MODE_FOR_TABLE";

    /**
     * IJ-prefixed counterpart of PSEUDO_COLOR_MODE_FOR_TABLE, stored under its own entry.
     */
    public static final String IJ_PSEUDO_COLOR_MODE_FOR_TABLE = "IJ_PSEUDO_COLOR_MODE_FOR_TABLE";
    //系统配置参数更新提醒用户勾选不再提示的版本号
    public static final String SYSTEM_CONFIG_PARAMS_NOT_NOTICE_VERSION = "SYSTEM_CONFIG_PARAMS_NOT_NOTICE_VERSION";

    //判断是否是用户勾选不提示升级的版本号
    public static final String OTA_NOT_NOTICE_VERSION = "OTA_NOT_NOTICE_VERSION";

    //设备固件可升级提醒
    public static final String FIRMWARE_NOT_NOTICE_VERSION = "FIRMWARE_NOT_NOTICE_VERSION";

    //app升级提醒弹窗用户勾选不在提示的版本号
    public static final String APP_NOT_NOTICE_VERSION = "APP_NOT_NOTICE_VERSION";

    //通告活动升级提醒弹窗用户勾选不在提示的版本号
    public static final String ACTIVITY_NOTIFICATION_VERSION_FLAG = "ACTIVITY_NOTIFICATION_VERSION_FLAG";

    //判断是否新手教程是否展示完
    public static final String IS_GUIDE_DISPLAYED = "IS_GUIDE_DISPLAYED";
    //红外温度预警
    public static final String ALERT_HIGH_TEMP_SWITCH = "ALERT_HIGH_TEMP_SWITCH";
    /**
     * The low-side switch has its own key, separate from the high-side switch above.
     */
    public static final String ALERT_LOW_TEMP_SWITCH = "ALERT_LOW_TEMP_SWITCH";
    /**
     * Threshold values use keys separate from the on/off switches, one value key per side, so a
     * switch and its threshold are stored apart.
     */
    public static final String ALERT_HIGH_TEMP_VALUE = "ALERT_HIGH_TEMP_VALUE";
    public static final String ALERT_LOW_TEMP_VALUE = "ALERT_LOW_TEMP_VALUE";
    //温度单位
    public static final String TEMP_UNIT = "TEMP_UNIT";
    //是否从主页面断开连接
    public static final String DISCONNECTED_FROM_HOME_ACTIVITY = "DISCONNECTED_FROM_HOME_ACTIVITY";
    //从Bulk设备读取的增益状态
    public static final String GAIN_STATE_FROM_DEVICE_FOR_BULK_DEVICE = "GAIN_STATE_FROM_DEVICE_FOR_BULK_DEVICE";
    //屏幕旋转角度
    public static final String SCREEN_ROTATE_DEGREE = "SCREEN_ROTATE_DEGREE";
    public static final String IS_AGREE_STATEMENT = "IS_AGREE_STATEMENT";
    public static final String HIGH_PERFORM_IMG = "HIGH_PERFORM_IMG";

    //区分是查看还是编辑
    public static final String GLOBAL_TEMP_STATE ="GLOBAL_TEMP_STATE";
    /**
     * Separate from GLOBAL_TEMP_STATE, so the edit-side state is stored apart from the view-side
     * state.
     */
    public static final String GLOBAL_TEMP_STATE_FOR_EDIT ="GLOBAL_TEMP_STATE_FOR_EDIT";

    //分屏默认数量
    public static final String SPLIT_WINDOW_AMOUNT = "split_window_amount";

    //外发盒子是本地保存还是实时传输
    public static final String SAVE_USB_STATUS = "save_usb_status";

    /**
     * Upper-case key among lower-case neighbours, so the exact case must be kept when reading it.
     */
    public static final String SCREEN_ORIENTATION_SET = "SCREEN_ORIENTATION_SET";
    // 原图超分辨率开关
    public static final String SUPER_RESO_PHOTO = "SUPER_RESO_PHOTO";
    // 专业测温模式
    public static final String TEMP_MEAS_PRO_MODE = "TEMP_MEAS_PRO_MODE";
    //用户登录成功后保存到本地的信息
    public static final String USER_INFO_KEY = "user_info_key";
    //存储服务器返回的token
    public static final String USER_TOKEN = "user_token";
    //存储当前手机语言
    public static final String SYSTEM_LANGUAGE_SET = "system_language_set";
    //存储混合模式状态
    public static final String IJ_MIX_MODE = "IJ_MIX_MODE";

    //设置里的自动关机
    public static final String CAMERA_ON = "camera_on";
    //设置里的声音报警
    public static final String AUDIBLE_ALARM = "audible_alarm";
    //设置里的手机震动
    public static final String VIBRATE_ALARM = "vibrate_alarm";
    //设置里的默认色板
    public static final String SAVED_SELECTED_COLOR = "saved_selected_color";
    //设置里的色板类型
    public static final String SAVED_COLOR_TYPE = "saved_color_type";
    //设置里的标尺开关
    public static final String RULER_ON = "ruler_on";
    //设置里的是否记住密码
    public static final String REMEMBER_PASSWORD = "remember_password";
    //人体测温模式是否开启
    public static final String SP_KEY_HUMAN_TEMP_MEA_OPEN = "isHumanTempMeaOpen";
    //记录人体测温调节进度位置
    public static final String SP_KEY_HUMAN_TEMP_PROGRESS_INDEX = "humanTempProcessIndex";

    //融合混合缩放模式
    public static final String ZETA_ZOOM_MODE = "ZETA_ZOOM_MODE";
    //旋转后翻转图像的位置
    public static final String ROTATE_FLIP_VL_BEFORE_AFTER = "ROTATE_FLIP_VL_BEFORE_AFTER";
    /**
     * The IR left-right flip has its own key, separate from the VL before/after key above.
     */
    public static final String ROTATE_FLIP_IR_LEFT_RIGHT = "ROTATE_FLIP_IR_LEFT_RIGHT";
    //旋转翻转后的角度
    public static final String ROTATE_FLIP_IR_DEGREE = "ROTATE_FLIP_IR_DEGREE";

    //记忆融合视图融合距离及融合强度
    public static final String FUSION_DISTANCE = "FUSION_DISTANCE";
    /**
     * The MIX_ and SPO_ prefixes give each mode its own distance key, apart from plain
     * FUSION_DISTANCE, so each mode keeps its own value.
     */
    public static final String MIX_FUSION_DISTANCE = "MIX_FUSION_DISTANCE";
    /**
     * Strength is kept per mode as well; there is no unprefixed strength key in this class.
     */
    public static final String MIX_FUSION_STRENGTH = "MIX_FUSION_STRENGTH";
    /**
     * SPO_ distance and strength pair, independent of the MIX_ pair above.
     */
    public static final String SPO_FUSION_DISTANCE = "SPO_FUSION_DISTANCE";
    public static final String SPO_FUSION_STRENGTH = "SPO_FUSION_STRENGTH";

    //选择温宽档
    public static final String TEMP_CORRECT_SELECT_DEFAULT = "TEMP_CORRECT_SELECT_DEFAULT";

    //温宽档自定义模式
    public static final String TEMP_CORRECT_CUSTOM_MODE = "TEMP_CORRECT_CUSTOM_MODE";

    //logo水印开关
    public static final String LOGO_WATER_ENABLE = "LOGO_WATER_ENABLE";

    // 混合图模式
    public static final String MIX_MODE = "mix_mode";

    //测温模式
    public static final String TEMP_MODE_TEMP = "TEMP_MODE_TEMP";
    //测温距离范围值
    public static final String TEMP_MODE_DISTANCE = "TEMP_MODE_DISTANCE";
    //比辐射率
    public static final String TEMP_MODE_EMS_CUSTOM_VALUE = "TEMP_MODE_EMS_CUSTOM_VALUE";

}
