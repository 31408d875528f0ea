/*
 * Static helpers shared across the app for device identification, settings, fragment switching,
 * media lookup and byte packing. Device checks read two pieces of global state: the USB product id
 * in Constant.CURRENT_PID, and the LoadViewState held in BaseApplication.currentLoadViewState,
 * which switchLoadView routes on. Several settings live in the default MMKV store under fixed
 * keys; the same key can be written in one method and read in others, as TEMP_ZONE_SWITCH is by
 * saveGainStatus, getGainStatus and isP3LowGain. The rest are independent conversions, validators,
 * file lookups and a recursive zip writer.
 */
package com.common.baselibrary.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.LocaleList;
import android.os.Process;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.global.PluginType;
import com.common.baselibrary.update.UpdateType;
import com.common.rootbaselibrary.bean.CustomExifBean;
import com.common.rootbaselibrary.global.DeviceGainState;
import com.common.rootbaselibrary.global.LanguageSet;
import com.common.rootbaselibrary.global.RotateFlipIRDegree;
import com.common.rootbaselibrary.global.TempUnit;
import com.common.rootbaselibrary.global.TempZoneSwitchState;
import com.common.rootbaselibrary.global.ViewSource;
import com.tencent.mmkv.MMKV;
import com.elbenex.album.global.LoadViewState;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtil {

    private static final Pattern EMAIL_PATTERN = Pattern
            .compile("^([a-zA-Z0-9]+([._-][a-zA-Z0-9]+)*)"
                    + "(?<=\\S)@([a-zA-Z0-9-]+\\.[a-zA-Z]{2,})$");


    /**
     * Matching is done on the name alone: true when it starts with the fixed log prefix.
     */
    public static boolean isThermalLogFile(File file, String name) {
        return isThermalLogName(file, name);
    }

    /**
     * Little-endian pairing: bytes {0x34, 0x12} give 0x1234. The result holds length / 2 entries,
     * so a trailing odd byte is dropped (5 bytes give 2 shorts).
     */
    public static short[] byteToShort(byte[] b) {
        short[] s = new short[b.length / 2];
        for (int i = 0; i < s.length; i++) {
            // The high byte is masked before shifting, so a byte such as 0x80 is not sign-extended
            // into the upper bits.
            s[i] = (short) (((b[i * 2] & 0xff) | (b[i * 2 + 1] & 0xff) << 8));
        }
        return s;
    }

    /**
     * 校验邮箱地址是否合法
     *
     * @param email 邮箱地址
     * @return 合法true 否则false
     */
    public static boolean checkEmail(String email) {
        if (email == null || email.isEmpty()) {
            return false;
        }
        return AppUtil.EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * Reuses a fragment already registered under the route string as its tag. In that case the
     * transaction is left uncommitted and nothing is added. The context must be an
     * AppCompatActivity because of the cast.
     */
    private static Fragment createFragmentByTag(Context context, FragmentTransaction transaction, @IdRes int containerId, String uri) {
        Fragment fragmentByTag = ((AppCompatActivity) context).getSupportFragmentManager().findFragmentByTag(uri);
        if (fragmentByTag == null) {
            // New fragments are built through ARouter with fixed sensor dimensions of 256 x 384
            // and the SENSOR view source.
            fragmentByTag = (Fragment) ARouter.getInstance().build(uri)
                    .withInt("P2_SENSOR_WIDTH", 256)
                    .withInt("P2_SENSOR_HEIGHT", 384)
                    .withSerializable("VIEW_SOURCE", ViewSource.SENSOR).navigation();
            // The route string doubles as the tag, which is what lets a later call find and reuse
            // this instance.
            transaction.add(containerId, fragmentByTag, uri);
            transaction.commitAllowingStateLoss();
        }
        return fragmentByTag;
    }

    /**
     * Writes the IEEE-754 bits little-endian into b[0..3], so b needs at least 4 slots. Example:
     * 1.0f has bits 0x3F800000 and gives {0x00, 0x00, 0x80, 0x3F}.
     */
    public static void float2byte(float f, byte[] b) {
        int bits = Float.floatToIntBits(f);
        for (int i = 0; i < 4; i++) {
            b[i] = (byte) (bits >> 8 * i);
        }
    }

    /**
     * The directory list depends on isGooglePlay: one name in that case, four otherwise. The name
     * getBasicFilePath returns is always one of these entries.
     */
    public static List<String> getAllFilePath() {
        List<String> paths = new ArrayList<>();
        if (BaseApplication.getInstance().isGooglePlay()) {
            paths.add("ThermalMaster");
        } else {
            paths.add("infrared");
            paths.add("infiray_temp");
            paths.add("infiray");
            paths.add("dalvitro");
        }
        return paths;
    }

    public static String getBasicFilePath() {
        return BaseApplication.getInstance().isGooglePlay() ? "ThermalMaster" : "dalvitro";
    }

    /**
     * Unlisted pids give PluginType.NONE; the connection flag is passed through unchanged.
     */
    public static Pair<Boolean, PluginType> getConnect(boolean isConnect, int pid) {
        PluginType type = PluginType.NONE;
        switch (pid) {
            case 22592:
            case 22576:
                type = PluginType.P2;
                break;
            case 1:
            case 17025:
                type = PluginType.P2L;
                break;
            case 17858:
                type = PluginType.P1;
                break;
            case 17826:
                type = PluginType.P3;
                break;
            case 17057:
                type = PluginType.P4;
                break;
            default:
                break;
        }
        return new Pair<>(isConnect, type);
    }

    /**
     * The value comes from the current load view state rather than the pid: 270 for the P2L and
     * dual P4 views, 90 for the P2 view, 0 for anything else.
     */
    public static String getDefRotateFlipIRDegree() {
        final LoadViewState loadViewState = BaseApplication.getInstance().currentLoadViewState;
        RotateFlipIRDegree def;
        if (LoadViewState.USB_IR_RS300_P2L == loadViewState || LoadViewState.USB_IR_DUAL_P4 == loadViewState) {
            def = RotateFlipIRDegree.DEGREE_270;
        } else if (LoadViewState.USB_IR_RS001_P2 == loadViewState) {
            def = RotateFlipIRDegree.DEGREE_90;
        } else {
            def = RotateFlipIRDegree.DEGREE_0;
        }
        return def.toString();
    }

    /**
     * Copies the UsbManager map's values into a new list, so callers can change the list without
     * touching the map.
     */
    public static List<UsbDevice> getDeviceList(Context context) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        Iterator<UsbDevice> deviceIterator = usbManager.getDeviceList().values().iterator();
        List<UsbDevice> list = new ArrayList<>();
        while (deviceIterator.hasNext()) {
            list.add(deviceIterator.next());
        }
        return list;
    }

    /**
     * The name is the product prefix from the current pid, an underscore, then a yyMMdd_HHmmss_SSS
     * timestamp. Locale.US keeps the digits ASCII.
     */
    public static String getFileName() {
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss_SSS", Locale.US);
        String productType = "";
        // A pid in none of the branches leaves the prefix empty, so the name starts with "_".
        if (1 == Constant.CURRENT_PID
                || 17025 == Constant.CURRENT_PID) {
            productType = "P2L";
        } else if (17826 == Constant.CURRENT_PID) {
            productType = "P3";
        } else if (22592 == Constant.CURRENT_PID
                || 22576 == Constant.CURRENT_PID) {
            productType = "P2";
        } else if (17858 == Constant.CURRENT_PID) {
            productType = "P1";
        } else if (17057 == Constant.CURRENT_PID) {
            productType = "P4";
        }
        return productType + "_" + dateFormat.format(date);
    }

    /**
     * Returns null, with a log, when the path is not an existing directory or when no file passes
     * AppFileFilter.
     */
    public static String getLatestThermalFile(String directoryPath) {
        File directory = new File(directoryPath);
        if (!directory.exists() || !directory.isDirectory()) {
            LogUtils.e("Invalid directory path.");
            return null;
        }
        File[] thermalFiles = directory.listFiles(new AppFileFilter());

        if (thermalFiles != null && thermalFiles.length > 0) {
            // Sorts descending on the long key from FileModifiedTimeFunction, so index 0 holds the
            // file with the largest key.
            Arrays.sort(thermalFiles, Comparator.comparingLong(new FileModifiedTimeFunction()).reversed());
            return thermalFiles[0].getAbsolutePath();
        } else {
            LogUtils.e("No Thermal files found.");
            return null;
        }
    }

    /**
     * Looks up the row whose DATA column equals the absolute path.
     */
    public static Uri getFileUriByPath(String path, Context context) {
        File file = new File(path);
        long id = 0L;
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                new String[]{MediaStore.Files.FileColumns._ID}, MediaStore.Files.FileColumns.DATA + "=?",
                new String[]{file.getAbsolutePath()}, null);
        if (cursor != null) {
            // With several matching rows the loop keeps the last id.
            while (cursor.moveToNext()) {
                id = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID)));
            }
            cursor.close();
        }

        // With no match, id stays 0, and a URI ending in 0 under the images collection is still
        // returned.
        return ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri("external"), id);
    }

    public static String getGainStatus() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeString("TEMP_ZONE_SWITCH", Constant.TEMP_ZONE_SWITCH_DEF);
    }

    public static String getLanguageSet() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeString("LANGUAGE_SET", Constant.getDefaultLanguage());
    }

    /**
     * Chinese characters count as 2 and every other character as 1. The string is cut before the
     * first character that pushes the count past limitLen.
     */
    public static String getLimitInput(String tempStr, int limitLen) {
        char[] chars = tempStr.toCharArray();
        int len = 0;
        for (int i = 0; i < chars.length; i++) {
            if (RegexUtils.isZh(tempStr.substring(i, i + 1))) {
                len += 2;
            } else {
                len += 1;
            }
            if (len > limitLen) {
                // Example: "ab中c" with limit 3 counts a=1, b=2, then 中 brings it to 4 > 3, so "ab"
                // is returned.
                return tempStr.substring(0, i);
            }
        }
        return tempStr;
    }

    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The query matches on display name only: the text after the last '/'. A path without '/'
        // is used whole, since lastIndexOf returns -1. Only the first match is used, and null is
        // returned when nothing matches.
        Cursor cursor = context.getContentResolver().query(mediaUri, null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[]{path.substring(path.lastIndexOf("/") + 1)}, null);
        Uri uri = null;
        if (cursor.moveToFirst()) {
            @SuppressLint("Range") long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            uri = ContentUris.withAppendedId(mediaUri, id);
        }
        cursor.close();
        LogUtils.i("getMediaUriFromPath uri=" + uri);
        return uri;
    }

    /**
     * Simulates zoom by center-cropping according to ScaleHelper.currentScale, then resizing the
     * crop to the target size.
     */
    public static Bitmap getScaleBitmap(Bitmap originalBitmap, int targetWidth, int targetHeight) {
        // Skipped only when no zoom is active and the bitmap is already no wider than the target.
        if (!ScaleHelper.isScaling && originalBitmap.getWidth() <= targetWidth) {
            return originalBitmap;
        }

        float scale = ScaleHelper.currentScale;
        // zoomRatio is the fraction of each dimension cut away. Example: scale 2 gives 0.5, so a
        // 256x192 bitmap yields a 128x96 crop at offset (64, 48). Scale 1 gives 0, which means the
        // full bitmap is only resized.
        float zoomRatio = (scale - 1.0f) / scale;
        int x = (int) ((originalBitmap.getWidth() * zoomRatio / 2));
        int y = (int) ((originalBitmap.getHeight() * zoomRatio / 2));
        int scaledWidth = (int) (originalBitmap.getWidth() * (1 - zoomRatio));
        int scaledHeight = (int) (originalBitmap.getHeight() * (1 - zoomRatio));
        x = Math.max(0, x);
        y = Math.max(0, y);
        // A scale below 1 makes zoomRatio negative and the crop larger than the source; this check
        // then returns the original unchanged.
        if (x + scaledWidth > originalBitmap.getWidth() || y + scaledHeight > originalBitmap.getHeight()) {
            return originalBitmap;
        }
        Bitmap cropped = Bitmap.createBitmap(originalBitmap, x, y, scaledWidth, scaledHeight);
        return Bitmap.createScaledBitmap(cropped, targetWidth, targetHeight, true);
    }

    /**
     * Resolves the string through a context whose configuration locale is forced to
     * Locale.getDefault(), not the locale the given context carries.
     */
    public static String getString(Context context, int enResId) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(Locale.getDefault());
        Context localizedContext = context.createConfigurationContext(configuration);
        return localizedContext.getResources().getString(enResId);
    }

    public static Locale getSystemLanguage() {
        return LocaleList.getDefault().get(0);
    }

    /**
     * Both values go through dealTempWithUnit tagged as Celsius, and each gets the current unit
     * string appended, in the form "min unit~max unit".
     */
    public static String getTempRange(String minTxt, String maxTxt) {
        minTxt = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minTxt);
        maxTxt = BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxTxt);
        String unitStr = BaseTempUtil.getCurrentTempUnitStr();
        return minTxt + unitStr + "~" + maxTxt + unitStr;
    }

    public static String getTempRangeInt(String minTxt, String maxTxt) {
        // Same as getTempRange but rounded to whole numbers. Text that is not numeric after
        // conversion makes Float.valueOf throw NumberFormatException.
        minTxt = String.valueOf(Math.round(Float.valueOf(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), minTxt))));
        maxTxt = String.valueOf(Math.round(Float.valueOf(BaseTempUtil.dealTempWithUnit(TempUnit.UNITC.toString(), maxTxt))));
        String unitStr = BaseTempUtil.getCurrentTempUnitStr();
        return minTxt + unitStr + "~" + maxTxt + unitStr;
    }

    public static String getVideoName() {
        return getFileName() + ".mp4";
    }

    /**
     * Produces {"activationTime": current epoch millis}, or null if JSONObject rejects the put.
     */
    public static String getWriteJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activationTime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * Squares the scale and maps the range 1..16 linearly onto 1..15. Scale 1 shows "1.0×", scale
     * 4 shows "15.0×", and scale 2 (squared to 4) gives (4-16)*14/15+15 = 3.8, shown as "3.8×".
     */
    public static String getZoomScaleInfo(float scale) {
        scale = scale * scale;
        float result = AppUtil.rangeMapping(scale, 1, 16, 1, 15);
        AppUtil.logI("UsbIRFragment", "getZoomScaleInfo result = " + result);
        return String.format(Locale.US, "%.1f×", result);
    }

    public static boolean isArLanguage() {
        String lan = getLanguageSet();
        // AUTO resolves to the system language code; ZH becomes "zh-hans" and any other setting
        // "en". So true is returned only under AUTO with an Arabic system language.
        lan = LanguageSet.AUTO.toString().equals(lan) ? LanguageUtils.getSystemLanguage().getLanguage()
                : LanguageSet.ZH.toString().equals(lan) ? "zh-hans" : "en";
        if ("zh".equals(lan)) {
            lan = "zh-hans";
        }
        LogUtils.i("getLanguageSet = " + lan);
        return "ar".equals(lan);
    }

    /**
     * Exact match only: "zh-CN" or "zh_TW" return false.
     */
    public static boolean isCurrentLanguageZh(String currentLanguage) {
        return "zh_CN".equals(currentLanguage) || "zh".equals(currentLanguage);
    }

    public static boolean isDualSystem() {
        return isP1Device() || isP3Device();
    }

    public static boolean isEditUseZetaZoom(CustomExifBean customExifBean) {
        return customExifBean != null && customExifBean.getExtend() != null && customExifBean.getExtend().isUseZetaZoom();
    }

    /**
     * This pid list is separate from the ones in getConnect and isDeviceSupport.
     */
    public static boolean isIRPid(int pid) {
        int[] pids = {22592, 14593, 22576, 22584, 22598};
        for (int p : pids) {
            if (p == pid) {
                return true;
            }
        }
        return false;
    }

    public static boolean isInfirayChannel() {
        return Objects.equals(Constant.channelName, "INFIRAY");
    }

    /**
     * Rejects empty text, a lone "-", and a leading "-." (as in "-.5"), while "-0.5" passes. These
     * are half-typed numbers that would fail to parse.
     */
    public static boolean isInvalidInput(String dst) {
        return TextUtils.isEmpty(dst) || Objects.equals(dst, "-") || dst.startsWith("-.");
    }

    public static boolean isLanguageRU(String language) {
        if ("ru".equals(language)) {
            return true;
        }
        return false;
    }

    /**
     * Each update type has its own MMKV key holding the version the user chose not to be told
     * about. A match suppresses the notice. Other types, or a null version, give true.
     */
    public static boolean isNoticeVersionUpdate(UpdateType updateType, String version) {
        if (UpdateType.FIRMWARE == updateType) {
            String noticeFirmwareVersion = MMKV.defaultMMKV().decodeString("FIRMWARE_NOT_NOTICE_VERSION", "");
            if (noticeFirmwareVersion.equals(version)) {
                return false;
            }
        } else if (UpdateType.APP == updateType) {
            String noticeAppVersion = MMKV.defaultMMKV().decodeString("APP_NOT_NOTICE_VERSION", "");
            if (noticeAppVersion.equals(version)) {
                return false;
            }
        } else if (UpdateType.OTA == updateType) {
            String noticeOtaVersion = MMKV.defaultMMKV().decodeString("OTA_NOT_NOTICE_VERSION", "");
            if (noticeOtaVersion.equals(version)) {
                return false;
            }
        } else if (UpdateType.SYSTEM_CONFIG_PARAMS == updateType) {
            String noticeSystemConfigParamsVersion = MMKV.defaultMMKV().decodeString("SYSTEM_CONFIG_PARAMS_NOT_NOTICE_VERSION", "");
            if (noticeSystemConfigParamsVersion.equals(version)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断String是否以null或者空白字符串返回true
     *
     * @param str 传入的被判断的字符
     */
    public static boolean isNullOrEmpty(String str) {
        boolean res = false;
        if (str == null || str.trim().isEmpty()) {
            res = true;
        }
        return res;
    }

    public static boolean isP1Device() {
        return Constant.CURRENT_PID == 17858;
    }

    public static boolean isP2() {
        return BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS001_P2;
    }

    public static boolean isP2Device() {
        return 22576 == Constant.CURRENT_PID || 22592 == Constant.CURRENT_PID;
    }

    public static boolean isP2L() {
        return BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_RS300_P2L;
    }

    public static boolean isP2LD() {
        return BaseApplication.getInstance().currentLoadViewState == LoadViewState.USB_IR_DUAL_P4;
    }

    public static boolean isP2LDevice() {
        return 1 == Constant.CURRENT_PID || 17025 == Constant.CURRENT_PID;
    }

    public static boolean isP3Device() {
        return 17826 == Constant.CURRENT_PID;
    }

    /**
     * Checks run in order: only P1/P3 bulk devices can be low gain. An explicit HIGH or LOW switch
     * setting wins. Otherwise the gain value last reported by the device decides.
     */
    public static boolean isP3LowGain() {
        if (!isUvcBulkDevice()) {
            return false;
        }
        if (getGainStatus().equals(TempZoneSwitchState.HIGH_GAIN.toString())) {
            return false;
        }
        if (getGainStatus().equals(TempZoneSwitchState.LOW_GAIN.toString())) {
            return true;
        }
        // The stored device gain defaults to the HIGH_GAIN value, and any value other than 1
        // counts as low gain.
        int gain = MMKVUtil.getInstance()
                .getInt("GAIN_STATE_FROM_DEVICE_FOR_BULK_DEVICE", DeviceGainState.HIGH_GAIN.getValue());
        return gain != 1;
    }

    public static boolean isP4Device() {
        return 17057 == Constant.CURRENT_PID;
    }

    /**
     * Estimates the physical diagonal from pixel counts and per-axis dpi, and treats 7 inches or
     * more as a tablet.
     */
    public static boolean isPad(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Example: 1200x1920 px at 213 dpi gives about 5.63 and 9.01 inches, a diagonal of about
        // 10.6, so true.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);// 屏幕尺寸
        if (screenInches >= 7.0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True when the stored image rotation is a quarter turn, where width and height swap.
     */
    public static boolean isRotate90_270() {
        String rotateDegree = Constant.CURRENT_IMAGE_ROTATE_DEGREE;
        return RotateFlipIRDegree.DEGREE_90.toString().equals(rotateDegree)
                || RotateFlipIRDegree.DEGREE_270.toString().equals(rotateDegree);
    }

    public static boolean isRs300Device() {
        return isP1Device() || isP2LDevice() || isP4Device() || isP3Device();
    }

    public static boolean isRs300DeviceWithoutP4() {
        return isP1Device() || isP2LDevice() || isP3Device();
    }

    /**
     * Only for P3 or P2 pids that have not yet shown the dialog, tracked by a separate MMKV flag
     * per device. A missing serial number gives false.
     */
    public static boolean isShowAustraliaDia() {
        if (!isP3Device() && !isP2Device()) {
            return false;
        }
        if (isP3Device() && MMKVUtil.getInstance().getBoolean("HAS_SHOW_AUS_DIALOG_P3", false)) {
            return false;
        }
        if (isP2Device() && MMKVUtil.getInstance().getBoolean("HAS_SHOW_AUS_DIALOG_P2", false)) {
            return false;
        }
        PublicModuleInfoUtils infoUtils = PublicModuleInfoUtils.getInstance();
        String snCode = infoUtils.getSnCode();
        LogUtils.d("Australia snCode: " + snCode);
        if (snCode == null) {
            return false;
        }
        // P3 tests the single character at index 8; the serial needs at least 9 characters, or
        // substring throws.
        if (isP3Device()) {
            final String imgCode = snCode.substring(8, 9);
            return imgCode.equals("G");
        } else if (isP2()) {
            // For P2, the current load view state must also be the P2 view; then characters 2..6
            // are compared against two codes.
            final String imgCode = snCode.substring(2, 7);
            return imgCode.equals("00036") || imgCode.equals("00038");
        }
        return false;
    }

    public static boolean isUseZetaZoom() {
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.decodeBool("HIGH_PERFORM_IMG", true);
    }

    /**
     * Same device set as isDualSystem: P3 or P1 pids.
     */
    public static boolean isUvcBulkDevice() {
        return isP3Device() || isP1Device();
    }

    public static boolean isVideoType(String path) {
        boolean isVideo = false;
        if (path == null) {
            LogUtils.e("path is null so return");
            return false;
        }
        // Only the all-lower and all-upper suffixes count; ".Mp4" returns false.
        if (path.endsWith(".mp4") || path.endsWith(".MP4")) {
            isVideo = true;
        }
        LogUtils.i("isVideoType = " + isVideo);
        return isVideo;
    }

    /**
     * 完全关闭程序，终止进程
     *
     * @param context Context
     */
    public static void killAppProcess(Context context) {
        // Kills every other process the ActivityManager lists, then its own, then calls
        // System.exit as the last step.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> mList = mActivityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : mList) {
            if (runningAppProcessInfo.pid != Process.myPid()) {
                Process.killProcess(runningAppProcessInfo.pid);
            }
        }
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    /**
     * The File argument plays no part in the result.
     */
    private static boolean isThermalLogName(File file, String name) {
        return name.startsWith("ThermalLog");
    }

    /**
     * Builds the fusion parameter block, taking the first non-empty source in order: the device
     * data file, the app data file, then the bundled asset. Null is returned only if reading the
     * asset throws IOException.
     */
    public static byte[] loadParameters() {
        String calPath = BaseApplication.DEVICE_DATA_SAVE_DIR + File.separator + "dual_fusion_data.bin";
        File calFile = new File(calPath);
        String path = BaseApplication.DATA_FILE_SAVE_PATH + File.separator + "dual_fusion_data.bin";
        File appFile = new File(path);
        LogUtils.d("loadParameters localCalFile path = " + calFile.getAbsolutePath());
        // Layout of the file-based result: 192 bytes copied from the file, a 1 flag at index 192,
        // then each INIT_ALIGN_DATA float as 4 little-endian bytes from index 193.
        if (calFile.exists() && calFile.length() > 0) {
            // 217 = 192 + 1 + 24, which leaves room for six 4-byte floats after the flag. The file
            // must hold at least 192 bytes for the copy loop.
            byte[] data = new byte[217];
            byte[] tempData = com.gartelor.commonlibrary.util.FileUtil.readFile2BytesByStream(BaseApplication.getInstance(), calFile);
            for (int i = 0; i < 192; i++) {
                data[i] = tempData[i];
            }
            data[192] = 1;
            byte[] calValue;
            for (int i = 0; i < Constant.INIT_ALIGN_DATA.length; i++) {
                calValue = new byte[4];
                float2byte(Constant.INIT_ALIGN_DATA[i], calValue);
                System.arraycopy(calValue, 0, data, i * 4 + 193, 4);
            }
            LogUtils.d("loadParameters from flash file");
            return data;
        } else if (appFile.exists() && appFile.length() > 0) {
            byte[] data = new byte[217];
            byte[] tempData = com.gartelor.commonlibrary.util.FileUtil.readFile2BytesByStream(BaseApplication.getInstance(), appFile);
            for (int i = 0; i < 192; i++) {
                data[i] = tempData[i];
            }
            data[192] = 1;
            byte[] calValue;
            for (int i = 0; i < Constant.INIT_ALIGN_DATA.length; i++) {
                calValue = new byte[4];
                float2byte(Constant.INIT_ALIGN_DATA[i], calValue);
                System.arraycopy(calValue, 0, data, i * 4 + 193, 4);
            }
            LogUtils.d("loadParameters from app file");
            return data;
        } else {
            AssetManager assets = BaseApplication.getInstance().getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assets.open("dual_tau/parameters_3.bin");
                // available() is taken as the asset's full size. A short read is only logged, and
                // the bytes read so far are kept.
                int length = inputStream.available();
                // The extra 25 bytes are the 1 flag byte plus 24 bytes of floats, the same tail as
                // the file branches but placed after the asset's own length.
                byte[] result = new byte[length + 25];
                int count = inputStream.read(result);
                if (count != length) {
                    LogUtils.d("read file fail ");
                }
                result[length] = 1;
                byte[] calValue;
                for (int i = 0; i < Constant.INIT_ALIGN_DATA.length; i++) {
                    calValue = new byte[4];
                    float2byte(Constant.INIT_ALIGN_DATA[i], calValue);
                    System.arraycopy(calValue, 0, result, i * 4 + length + 1, 4);
                }
                LogUtils.d("loadParameters from assets");
                return result;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (null != inputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Logs only when BaseApplication reports a debug build.
     */
    public static void logI(String tag, String msg) {
        if (BaseApplication.getInstance().isDebugVersion()) {
            Log.i(tag, msg);
        }

    }

    public static boolean rs300DeviceExceptP4() {
        return isP3Device() || isP1Device() || isP2LDevice();
    }

    /**
     * Writes the key that getGainStatus reads and that isP3LowGain consults before falling back to
     * the device-reported gain.
     */
    public static void saveGainStatus(String gainStatus) {
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("TEMP_ZONE_SWITCH", gainStatus);
    }

    /**
     * Bolds the first occurrence of each bold string inside the full string. A bold string that
     * does not appear gives start -1 and is skipped.
     */
    public static void setBoldText(@NonNull TextView textView, @StringRes int allTextId, @StringRes int... boldTextId) {
        String allText = textView.getContext().getString(allTextId);
        SpannableString spannableString = new SpannableString(allText);
        LogUtils.d("setBoldText: " + allText);
        for (int id : boldTextId) {
            String boldText = textView.getContext().getString(id);
            LogUtils.d("boldText: " + boldText);
            int start = allText.indexOf(boldText);
            int end = start + boldText.length();
            LogUtils.d("start: " + start + " end: " + end + ", fullText = " + allText.length());
            if (start >= 0 && end <= allText.length()) {
                LogUtils.d("setBoldText: " + boldText);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

    public static void showCenterToast(int resId) {
        ToastUtils.make()
                .setGravity(Gravity.CENTER, 0, 0).show(resId);
    }

    /**
     * Removes ASCII and full-width punctuation and symbols, including '_' and '-'. Letters, digits
     * and spaces are kept.
     */
    public static String stringFilter(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？_-]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");
    }

    /**
     * Returns false for two exact manufacturer and OS version pairs and true for everything else.
     * The comparisons are case-sensitive.
     */
    public static boolean supportNativeWindow() {
        String productManufacturer = DeviceUtils.getManufacturer();
        String systemVersionName = DeviceUtils.getSDKVersionName();
        LogUtils.d("productManufacturer = " + productManufacturer + ", systemVersionName = " + systemVersionName);
        return !("smartisan".equals(productManufacturer) && "7.1.1".equals(systemVersionName))
                && !("HUAWEI".equals(productManufacturer) && "6.0".equals(systemVersionName));
    }

    /**
     * Routes on the load view state. The status views are rebuilt and replace the container each
     * time; the IR views are reused by tag. The result is recorded as the application's current
     * fragment, which is null for unhandled states.
     */
    public static void switchLoadView(Context context, @IdRes int containerId, LoadViewState loadViewState) {
        LogUtils.i("switchLoadView loadViewState=" + loadViewState);
        FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        Fragment fragment;
        switch (loadViewState) {
            // replace() with a null tag removes whatever the container held before, including a
            // tagged IR fragment.
            case LOADING:
                fragment = (Fragment) ARouter.getInstance().build("/app/UsbLoadingFragment").navigation();
                fragmentTransaction.replace(containerId, fragment, null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case NO_DATA:
                fragment = (Fragment) ARouter.getInstance().build("/app/UsbNoDataFragment").navigation();
                fragmentTransaction.replace(containerId, fragment, null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case ERROR:
                fragment = (Fragment) ARouter.getInstance().build("/app/UsbLoadErrorFragment").navigation();
                fragmentTransaction.replace(containerId, fragment, null);
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case USB_IR_RS001_P2:
                fragment = createFragmentByTag(context, fragmentTransaction, containerId,
                        "/usbir/Rs001IRFragment");
                break;
            case USB_IR_RS300_P2L:
                fragment = createFragmentByTag(context, fragmentTransaction, containerId,
                        "/usbir/Rs300IRFragment");
                break;
            case USB_IR_DUAL_P4:
                fragment = createFragmentByTag(context, fragmentTransaction, containerId,
                        "/usbir/DualFragment");
                break;
            default:
                fragment = null;
                break;
        }
        BaseApplication.getInstance().setCurrentFragment(fragment);
    }

    /**
     * Allows no whitespace, and rejects text made up wholly of uppercase letters, lowercase
     * letters, digits or symbols. So "abc123" passes, while "abcdef" and "ab cd1" fail.
     */
    public static boolean validatePassword(String password) {
        String reg = "^(?![A-Z]*$)(?![a-z]*$)(?![0-9]*$)(?![^a-zA-Z0-9]*$)\\S+$";
        if (Pattern.matches(reg, password)) {
            return true;
        }
        return false;
    }

    /**
     * Entry names start with the folder's own name, so unzipping recreates that top directory. A
     * path that is not a directory throws IllegalArgumentException before the zip file is created.
     */
    public static void zipFolder(File folder, File zipFile) throws IOException {
        if (!folder.exists() || !folder.isDirectory()) {
            throw new IllegalArgumentException("The provided file is not a valid directory");
        }

        try (ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zipFile))) {
            zipFolderRecursive(folder, folder.getName(), zipOut);
        }
    }

    /**
     * A directory that cannot be listed stops the whole zip with IOException.
     */
    private static void zipFolderRecursive(File folder, String parentFolder, ZipOutputStream zipOut) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("Unable to list files in directory: " + folder.getAbsolutePath());
        }

        byte[] buffer = new byte[1024];
        for (File file : files) {
            if (file.isDirectory()) {
                // Subdirectories add their name to the prefix. Empty directories contain no files
                // and so get no entry.
                zipFolderRecursive(file, parentFolder + File.separator + file.getName(), zipOut);
            } else {
                try (FileInputStream fis = new FileInputStream(file)) {
                    // Entry names are joined with File.separator, which on Android is '/'.
                    ZipEntry zipEntry = new ZipEntry(parentFolder + File.separator + file.getName());
                    zipOut.putNextEntry(zipEntry);

                    int length;
                    while ((length = fis.read(buffer)) > 0) {
                        zipOut.write(buffer, 0, length);
                    }

                    zipOut.closeEntry();
                }
            }
        }
    }

    public static void showCenterToast(String str) {
        ToastUtils.make()
                .setGravity(Gravity.CENTER, 0, 0).show(str);
    }

    /**
     * Maps f in [0, 24) to buckets 1..6, four units wide: 9.5 gives 3. Negative values, 24 and
     * above, or NaN fall back to the default 3.
     */
    public static int getMixDValue(float f){
        int valriRelMixD=3;
        if (0<=f&&f<4){
            valriRelMixD=1;
        }else if (4<=f&&f<8){
            valriRelMixD=2;
        }else if (8<=f&&f<12){
            valriRelMixD=3;
        }else if (12<=f&&f<16){
            valriRelMixD=4;
        }else if (16<=f&&f<20){
            valriRelMixD=5;
        }else if (20<=f&&f<24){
            valriRelMixD=6;
        }
        return valriRelMixD;
    }

    /**
     * Unlike getConnect, this list omits 17858, so the pid getConnect maps to P1 returns false
     * here.
     */
    public static boolean isDeviceSupport(int pid) {
        boolean isSupport = false;
        switch (pid) {
            case 22592:
            case 22576:
            case 17025:
            case 1:
            case 17057:
            case 17826:
                isSupport = true;
                break;
        }
        return isSupport;
    }

    public static boolean isAbroad() {
        return true;
    }

    /**
     * Linear map from [oldMin, oldMax] to [newMin, newMax]. Values outside the old range are
     * extrapolated, not clamped.
     */
    public static float rangeMapping(float value, int oldMin, int oldMax, int newMin, int newMax) {
        // The slope is computed in float. Equal oldMin and oldMax give a float division by zero,
        // yielding infinity or NaN instead of an exception.
        float v = (float) (newMin - newMax) / (oldMin - oldMax);
        return (value - oldMax) * v + newMax;
    }
}
