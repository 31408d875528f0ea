package com.common.rootbaselibrary.util;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 运行时 权限帮助类, 将部分权限控制封装到此
 */

public class PermissionHelper {
    /**
     * 写文件
     */
    private static final String[] writePermission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * 读文件
     */
    private static final String[] readPermission = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
    /**
     * 读写文件
     */
    private static final String[] storagePermissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"};
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] storagePermissions_33 = new String[]{
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"
    };

    /**
     * 所有权限
     */
    private static final String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] permissions_33 = new String[]{
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.CAMERA"
    };
    /**
     * 视频权限
     */
    private static final String[] videoPermissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] videoPermissions_33 = new String[]{
            "android.permission.CAMERA"
    };
    /**
     * 拍照权限
     */
    private static final String[] takePhotoPermissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] takePhotoPermissions_33 = new String[]{
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"
    };

    /**
     * 定位权限
     */
    public static final String[] locationPermissions = new String[]{
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
    };

    /**
     * 录音权限
     */
    public static final String[] audioPermission = new String[]{
            "android.permission.RECORD_AUDIO"
    };

    /**
     * 所有权限
     */
    public static String[] allPermissions() {
        // From API 33 the storage permissions are replaced by READ_MEDIA_IMAGES and
        // READ_MEDIA_VIDEO, while CAMERA stays.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionHelper.permissions_33;
        } else {
            return PermissionHelper.permissions;
        }
    }

    /**
     * 检查是否有 读写文件权限
     */
    public static boolean checkWriteReadFilePermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 及以上直接视为已授权
            return true;
        }
        // Below API 30, storagePermissions() returns the WRITE and READ external storage pair, and
        // both must be granted.
        return PermissionUtils.isGranted(storagePermissions());
    }

    /**
     * 写文件的权限
     */
    public static String[] getWritePermission() {
        // This returns the same as writePermission(). From API 33 both return media read
        // permissions, not a write permission.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionHelper.storagePermissions_33;
        } else {
            return writePermission;
        }
    }

    /**
     * 申请 读写文件权限，全部授权时回调 onGranted，否则回调 onDenied
     */
    public static void requestWriteReadFilePermission(final PermissionUtils.SimpleCallback callback) {
        // Only a full grant calls onGranted. A partial grant or a permanent denial both call
        // onDenied, and the granted and denied lists are dropped.
        PermissionUtils.permission(storagePermissions()).callback((isAllGranted, granted, deniedForever, denied) -> {
            if (isAllGranted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }).request();
    }


    /**
     * 写文件的权限
     */
    public static String[] writePermission() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionHelper.storagePermissions_33;
        } else {
            return writePermission;
        }
    }

    /**
     * 读文件的权限
     */
    public static String[] readPermission() {
        // From API 33, read, write and storage all return the same shared media array.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionHelper.storagePermissions_33;
        } else {
            return readPermission;
        }
    }

    /**
     * 读写文件的权限
     */
    public static String[] storagePermissions() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionHelper.storagePermissions_33;
        } else {
            return storagePermissions;
        }
    }

    /**
     * 拍照的权限
     */
    public static String[] takePhotoPermissions() {
        // From API 34, READ_MEDIA_VISUAL_USER_SELECTED is added to a fresh array on each call, so
        // the static array stays unchanged. At API 33 the shared static array itself is returned,
        // so callers must not modify it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ArrayList<String> list = new ArrayList<>(Arrays.asList(PermissionHelper.takePhotoPermissions_33));
            list.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
            String[] permissions = list.toArray(new String[list.size()]);
            return permissions;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionHelper.takePhotoPermissions_33;
        } else {
            return takePhotoPermissions;
        }
    }

    /**
     * 录像的权限
     */
    public static String[] takeVideoPermissions() {
        // API 34 and above gives CAMERA plus READ_MEDIA_VISUAL_USER_SELECTED, API 33 gives CAMERA
        // only, and older versions add WRITE_EXTERNAL_STORAGE.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ArrayList<String> list = new ArrayList<>(Arrays.asList(PermissionHelper.videoPermissions_33));
            list.add("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
            String[] permissions = list.toArray(new String[list.size()]);
            return permissions;
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return PermissionHelper.videoPermissions_33;
        } else {
            return videoPermissions;
        }
    }
}
