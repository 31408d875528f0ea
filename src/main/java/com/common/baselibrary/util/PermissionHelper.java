/*
 * Chooses the Android permission strings to request for storage, photos, video, camera, audio and
 * location according to the running API level, and requests storage access through
 * PermissionUtils. From API 33 the legacy external-storage permissions give way to the
 * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO pair, and from API 34 the photo and video sets also gain
 * READ_MEDIA_VISUAL_USER_SELECTED. The private arrays are the building blocks and the public
 * methods only choose among them; the request path reduces the PermissionUtils result to a single
 * granted or denied call on a SimpleCallback.
 */
package com.common.baselibrary.util;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.blankj.utilcode.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionHelper {
    private static final String[] writePermission = {WRITE_EXTERNAL_STORAGE};
    private static final String[] readPermission = {READ_EXTERNAL_STORAGE};
    private static final String[] storagePermissions = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE};
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] storagePermissions_33 = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    private static final String[] permissions = new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] permissions_33 = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, CAMERA};
    private static final String[] videoPermissions = new String[]{WRITE_EXTERNAL_STORAGE, CAMERA};
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] videoPermissions_33 = new String[]{CAMERA};
    private static final String[] takePhotoPermissions = new String[]{WRITE_EXTERNAL_STORAGE};
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    private static final String[] takePhotoPermissions_33 = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * These public arrays have no API-level switch and are handed out as the shared objects
     * themselves.
     */
    public final static String[] locationPermissions = new String[]{ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION};

    public final static String[] audioPermission = new String[]{RECORD_AUDIO};

    public final static String[] cameraPermission = new String[]{CAMERA};

    /**
     * writePermission() and getWritePermission() return the same arrays: the media-read pair on
     * API 33 and later, WRITE_EXTERNAL_STORAGE alone below that. The result is a shared static
     * array, so callers must not write into it.
     */
    public static String[] writePermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//如果 API level 是大于等于 33(Android 13) 时
            permissions = storagePermissions_33;
        } else {//API level 低于33(Android 13)
            permissions = writePermission;
        }
        return permissions;
    }

    public static String[] getWritePermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//如果 API level 是大于等于 33(Android 13) 时
            permissions = storagePermissions_33;
        } else {//API level 低于33(Android 13)
            permissions = writePermission;
        }
        return permissions;
    }

    /**
     * Below API 33 this is READ_EXTERNAL_STORAGE alone; from 33 it is the same media pair that the
     * write getters return.
     */
    public static String[] readPermission() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//如果 API level 是大于等于 33(Android 13) 时
            permissions = storagePermissions_33;
        } else {//API level 低于33(Android 13)
            permissions = readPermission;
        }
        return permissions;
    }

    public static String[] storagePermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//如果 API level 是大于等于 33(Android 13) 时
            permissions = storagePermissions_33;
        } else {//API level 低于33(Android 13)
            permissions = storagePermissions;
        }
        return permissions;
    }

    public static String[] takePhotoPermissions() {
        String[] permissions;
        // The shared _33 array is copied into a list before the extra permission is added, so it
        // stays unchanged; on API 34 the result is READ_MEDIA_IMAGES, READ_MEDIA_VIDEO and
        // READ_MEDIA_VISUAL_USER_SELECTED in a new array each call.
        if (Build.VERSION.SDK_INT >= 34) {//如果 API level 是大于等于 34(Android 14) 时
            List<String> list = new ArrayList<>(Arrays.asList(takePhotoPermissions_33));
            list.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            permissions = list.toArray(new String[list.size()]);
        } else if (Build.VERSION.SDK_INT == 33) {//API level 等于33(Android 13)
            permissions = takePhotoPermissions_33;
        } else {
            permissions = takePhotoPermissions;
        }
        return permissions;
    }

    public static String[] takeVideoPermissions() {
        String[] permissions;
        // On API 34 and later the result is CAMERA plus READ_MEDIA_VISUAL_USER_SELECTED, on 33
        // CAMERA alone, and below 33 WRITE_EXTERNAL_STORAGE with CAMERA.
        if (Build.VERSION.SDK_INT >= 34) {//如果 API level 是大于等于 34(Android 14) 时
            List<String> list = new ArrayList<>(Arrays.asList(videoPermissions_33));
            list.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
            permissions = list.toArray(new String[list.size()]);
        } else if (Build.VERSION.SDK_INT == 33) {//API level 等于33(Android 13)
            permissions = videoPermissions_33;
        } else {
            permissions = videoPermissions;
        }
        return permissions;
    }

    /**
     * Returns the storage set for the API level with CAMERA added.
     */
    public static String[] allPermissions() {
        String[] permissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//如果 API level 是大于等于 33(Android 13) 时
            permissions = PermissionHelper.permissions_33;
        } else {//API level 低于33(Android 13)
            permissions = PermissionHelper.permissions;
        }
        return permissions;
    }

    public static boolean checkWriteReadFilePermission() {
        String[] permission;

        // From API 30 this reports true without consulting PermissionUtils, so only API 29 and
        // lower actually check the legacy pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }

        permission = storagePermissions();

        return PermissionUtils.isGranted(permission);
    }

    public static void requestWriteReadFilePermission(PermissionUtils.SimpleCallback simpleCallback) {
        String[] permission;

        // The request path has no API 30 shortcut, so on API 30 to 32 the legacy pair is still
        // requested, and on 33 and later the media pair.
        permission = storagePermissions();
        PermissionUtils.permission(permission).callback((isAllGranted, granted, deniedForever, denied) ->
                handleStoragePermissionResult(simpleCallback, isAllGranted, granted, deniedForever, denied)).request();
    }

    private static void handleStoragePermissionResult(PermissionUtils.SimpleCallback simpleCallback, boolean isAllGranted, List grantedList, List deniedList, List otherList) {
        // The outcome depends on isAllGranted alone: if all are granted onGranted runs, and any
        // denial, permanent or not, runs onDenied.
        if (isAllGranted) {
            simpleCallback.onGranted();
        } else {
            simpleCallback.onDenied();
        }
    }

    /**
     * Forwards unchanged to the private handler, so results reach the callback with the same
     * granted or denied mapping.
     */
    public static void onStoragePermissionResult(PermissionUtils.SimpleCallback simpleCallback, boolean isAllGranted, List grantedList, List deniedList, List otherList) {
        PermissionHelper.handleStoragePermissionResult(simpleCallback, isAllGranted, grantedList, deniedList, otherList);
    }
}
