/*
 * Opens the album picker and runs the background export of a photo to a Word report.
 * startAlbumFromActivity and startAlbumFromFragment check storage permission, and the fragment
 * path also checks the signature, before startAlbum fills AlbumOptions. Those options hold
 * listeners that open a detail dialog, route edit and report actions to other screens, and store
 * the album's refresh callbacks in static fields, which refreshAlbum and refreshAlbumOnly later
 * call. dealImageReport shares a static flag and a 10-second countdown timer with the timer's
 * onFinish, and whichever finishes first decides whether the generated document is opened. All of
 * this state is static and shared by every caller in the process.
 */
package com.common.baselibrary.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.IJpegDetailDialog;
import com.common.baselibrary.base.BaseApplication;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.elbenex.album.InfiAlbumThrowable;
import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.constant.MimeType;
import com.elbenex.album.engine.GlideImageLoader;
import com.elbenex.album.global.AlbumType;
import com.elbenex.album.listener.OnImageDetailRefreshListener;
import com.elbenex.album.listener.OnImageEditListener;
import com.elbenex.album.listener.OnImageReportListener;
import com.elbenex.album.listener.OnRefreshAlbumListener;
import com.elbenex.album.listener.OnSelectedListener;
import com.elbenex.album.listener.OnlyRefreshAlbumListener;
import com.elbenex.album.listener.RefreshAlbumListener;
import com.elbenex.album.listener.RenameFileResultListener;
import com.elbenex.album.util.SigValidUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.album.SelectionCreator;
import app.album.SignedActivityHolder;
import album.config.AlbumOptions;
import com.alibaba.android.arouter.launcher.ARouter;

public class AlbumUtil {
    public final static int REQUEST_CODE_CHOOSE = 1001;
    /**
     * request code
     */
    public final static int REQUEST_PERMISSION = 1000;

    private static final String TAG = "AlbumUtil";
    /**
     * Appended in dealImageReport, so the output name has the form "<image name>_Test
     * report.docx".
     */
    private static final String reportSuffix = ".docx";
    private static final String PHOTO_TAG_MAKE = "Acmetherm";

    /**
     * Set back to true at the start of each export and cleared by stopDealDoc when the timer runs
     * out. The UI step opens the finished document only while it is still true, so a result that
     * arrives after the timeout is never opened.
     */
    private static boolean isContinueDealDoc = true;
    /**
     * One shared 10000 ms countdown with 1000 ms ticks. onTick is empty, so only onFinish matters,
     * and it acts as the export timeout.
     */
    private static CountDownTimer dealDocCountDownTimer = new CountDownTimer(10000, 1000) {
        @SuppressLint("SimpleDateFormat")
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Runs only if the export thread's UI step has not cancelled the timer first. The
            // worker thread is not stopped here; it keeps going, but the flag cleared below stops
            // its result from being opened.
            LogUtils.i("CountDownTimer->onFinish");
            stopDealDoc();
            LiveEventBus.get("LOADING_DISMISS").post(true);
            AppUtil.showCenterToast(R.string.ijpeg_export_word_fail);
        }
    };
    /**
     * Captured from the album's detail-refresh callback. It stays null until a detail view has
     * been refreshed, and while it is null refreshAlbum does nothing.
     */
    private static OnRefreshAlbumListener refreshAlbumListener;
    /**
     * Captured through options.onlyRefreshListener when the album hands over its callback. It
     * stays null until then.
     */
    private static RefreshAlbumListener onlyRefreshListener;

    /**
     * Exposed so the export thread's UI step cancels the same shared timer that dealImageReport
     * started.
     */
    public static CountDownTimer getDealDocCountDownTimer() {
        return dealDocCountDownTimer;
    }

    public static boolean isContinueDealDoc() {
        return isContinueDealDoc;
    }

    public static void stopDealDoc() {
        AlbumUtil.isContinueDealDoc = false;
    }


    /**
     * Target of options.detailListener; it only logs the URI and path.
     */
    public static void logImageDetail(Uri uri, String imagePath) {
        logImageDetailUri(uri, imagePath);
    }

    /**
     * The steps run in this order: reset the flag, show loading, start the timer, then generate on
     * a new thread, so the timeout covers the whole generation. For example, an imagePath of
     * ".../IMG_01.jpg" gives the output DEVICE_DATA_SAVE_DIR + "/IMG_01_Test report.docx".
     */
    public static void dealImageReport(Activity activity, String imagePath, boolean isHigh) {
        isContinueDealDoc = true;
        String fileNameNoExtension = FileUtils.getFileNameNoExtension(imagePath);
        String currentLanguage = AppUtil.getLanguageSet();
        LiveEventBus.get("LOADING_SHOW").post(activity.getResources().getString(R.string.loading_doc_export));
        dealDocCountDownTimer.start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Used only in the log line below.
                String reportPathPrefix = BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR + "/" + fileNameNoExtension + '_';
                String fileOutputPath = BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR + "/" + fileNameNoExtension + "_Test report" + reportSuffix;
                try {
                    // Encodes the path with the platform default charset and decodes it as UTF-8;
                    // when the default is UTF-8 the path comes out unchanged.
                    fileOutputPath = new String(fileOutputPath.getBytes(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    LogUtils.e("UnsupportedEncodingException", "fileOutputPath to utf-8 : " + e);
                    e.printStackTrace();
                    // On this failure the activity finish is posted, but the thread goes on to
                    // generation below with the unconverted path.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.finish();
                        }
                    });
                }
                // This blocking call runs on the worker thread, and its boolean picks the UI
                // branch below.
                boolean isCreateSuccess = IjpegDocUtils.generateWordByIJPEGPath(activity, imagePath, fileOutputPath, currentLanguage);
                Log.e(TAG, "reportPathPrefix =  " + reportPathPrefix + ", fileOutputPath = " + fileOutputPath + ", imagePath = " + imagePath + ", currentLanguage = " + currentLanguage + ", isCreateSuccess = " + isCreateSuccess);
                // Posted from the worker thread in both the success and failure cases.
                LiveEventBus.get("LOADING_DISMISS").post(true);
                // fileOutputPath is reassigned above, so the anonymous Runnable needs this
                // effectively final copy.
                final String outputPath = fileOutputPath;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Both branches cancel the timer so onFinish does not show a second
                        // failure toast. If the timeout has already fired, isContinueDealDoc is
                        // false and the document is not opened.
                        if (isCreateSuccess) {
                            AlbumUtil.getDealDocCountDownTimer().cancel();
                            if (AlbumUtil.isContinueDealDoc()) {
                                boolean isOpenWordFinish = IjpegDocUtils.openWordBySystem(activity, outputPath);
                                if (!isOpenWordFinish) {
                                    AppUtil.showCenterToast(R.string.ijpeg_open_word_fail);
                                }
                            }
                        } else {
                            AlbumUtil.getDealDocCountDownTimer().cancel();
                            AppUtil.showCenterToast(R.string.ijpeg_export_word_fail);
                        }
                        // In either outcome, when isHigh is true the calling activity is closed
                        // after the result is handled.
                        if (isHigh) {
                            activity.finish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Replaces any earlier listener; only the latest one is kept.
     */
    public static void setOnlyRefreshListener(RefreshAlbumListener onlyRefreshListener) {
        AlbumUtil.onlyRefreshListener = onlyRefreshListener;
    }

    public static void setRefreshAlbumListener(OnRefreshAlbumListener onRefreshAlbumListener) {
        AlbumUtil.refreshAlbumListener = onRefreshAlbumListener;
    }

    public static void launchAlbum(Activity activity, SignedActivityHolder signedActivityHolder) {
        startAlbum(activity, signedActivityHolder);

    }

    private static void logImageDetailUri(Uri uri, String imagePath) {
        Log.i(TAG, "setOnImageDetail: uri=" + uri + " imagePath = " + imagePath);
    }

    /**
     * Forwards to the listener captured at the last detail refresh and does nothing if there is
     * none.
     */
    public static void refreshAlbum(String filePath, RenameFileResultListener listener) {
        if (refreshAlbumListener != null) {
            refreshAlbumListener.refreshAlbum(filePath, listener);
        }
    }

    public static void refreshAlbumOnly() {
        if (onlyRefreshListener != null) {
            onlyRefreshListener.refreshAlbumOnly();
        }
    }

    /**
     * Builds every option on the SelectionCreator's own options object, then forResult(0) opens
     * the picker. It throws InfiAlbumThrowable unless AppUtil.getBasicFilePath() is one of
     * AppUtil.getAllFilePath(). For example, with paths ["A","B"] and basic path "A", cameraPath
     * becomes "A" and filterTypes becomes ["A","B"].
     */
    private static void startAlbum(Activity activity, SignedActivityHolder signedActivityHolder) {
        SelectionCreator album = new SelectionCreator(signedActivityHolder, new int[]{MimeType.ALL.getValue()});
        AlbumOptions options = album.options;
        options.dateMode = DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR;
        String fileName = AppUtil.getBasicFilePath();
        String[] stockArr = new String[AppUtil.getAllFilePath().size()];
        stockArr = AppUtil.getAllFilePath().toArray(stockArr);
        boolean isContainRet = Arrays.asList(stockArr).contains(fileName);
        if (isContainRet) {
            options.cameraPath = fileName;
            options.filterTypes = stockArr;
        } else {
            throw new InfiAlbumThrowable("'defaultFolderName' is not in 'folderNames' array");
        }
        options.showSingleMediaType = false;
        options.themeRes = R.style.Theme_Customize;
        options.hasLimit = true;
        // Multi-select ends up enabled in either case, and the next line sets the selection cap to
        // Integer.MAX_VALUE.
        if (options.maxSelectable == Integer.MAX_VALUE) {
            options.multiSelect = true;
        } else {
            options.multiSelect = true;
        }
        album.maxSelectable(Integer.MAX_VALUE);
        options.albumType = AlbumType.THERMAL_P;
        options.columnCount = 4;
        options.typeface = BaseApplication.getInstance().getCustomTypeface();
        options.orientation = Configuration.ORIENTATION_PORTRAIT;
        options.showCamera = false;
        options.showOriginal = false;
        // Choosing items only closes the picker; the selected URIs and paths are not passed on
        // from here.
        options.selectedListener = new OnSelectedListener() {
            @Override
            public void onSelected(Activity activity, @NonNull List<Uri> uris, @NonNull List<String> paths) {
                activity.finish();
            }
        };
        options.showPreview = true;
        options.imageEngine = new GlideImageLoader(3);
        options.enableDetail = true;
        options.detailListener = (uri, imagePath) -> logImageDetail(uri, imagePath);
        options.enableDetail = true;
        // Stores the album's refresh listener before showing the dialog, so a later refreshAlbum
        // call made from the dialog reaches the album.
        options.detailRefreshListener = new OnImageDetailRefreshListener() {
            @Override
            public void onImageDetailRefresh(Context context, Uri uri, String imagePath,OnRefreshAlbumListener onRefreshAlbumListener) {
                setRefreshAlbumListener(onRefreshAlbumListener);
                LogUtils.i("setOnImageDetail: uri=" + uri + " imagePath = " + imagePath);
                IJpegDetailDialog IJpegDetailDialog = new IJpegDetailDialog(context,
                        imagePath, uri);
                IJpegDetailDialog.show();
            }
        };
        // The preview offers edit and report for photos whose EXIF Make equals saveDirectory;
        // File2Gallery writes "Infrared" as the Make of every capture.
        options.saveDirectory = "Infrared";
        // Routes to the edit screen with the image path and ViewSource.IJPEG; uriList is not used.
        options.editListener = new OnImageEditListener() {
            @Override
            public void onImageEdit(ArrayList<Uri> uriList, String path) {
                ARouter.getInstance().build("/usbir/IJpegEditActivity").
                        withString("IJPEG_PATH", path).
                        withSerializable("VIEW_SOURCE", ViewSource.IJPEG)
                        .navigation();
            }
        };
        // Routes to the analysis screen in the same way as edit; uriList is not used here either.
        options.reportListener = new OnImageReportListener() {
            @Override
            public void onImageReport(ArrayList<Uri> uriList, String path) {
                LogUtils.i("setOnImageDetail: uri=" + ""
                        + " imagePath = " + path);
                ARouter.getInstance().build("/usbir/IJpegAnalysisActivity").
                        withString("IJPEG_PATH", path)
                        .withSerializable("VIEW_SOURCE", ViewSource.IJPEG)
                        .navigation();
            }
        };
        // Keeps the album's callback so that refreshAlbumOnly can trigger it later.
        options.onlyRefreshListener = new OnlyRefreshAlbumListener() {
            @Override
            public void onlyRefreshAlbumCallback(RefreshAlbumListener refreshAlbumListener) {
                setOnlyRefreshListener(refreshAlbumListener);
            }
        };
        options.enableReport = true;
        // Uses request code 0, not REQUEST_CODE_CHOOSE.
        album.forResult(0);
    }

    /**
     * If storage permission is already held, the album opens at once. Otherwise
     * SHOW_PERMISSION_NOTIFICATION is posted and permission is requested; a grant opens the album
     * and a denial shows a toast. This path does no signature check.
     */
    public static void startAlbumFromActivity(Activity activity, int requestCode) {
        String[] premission = PermissionHelper.storagePermissions();
        if (PermissionUtils.isGranted(premission)) {
            startAlbum(activity, SignedActivityHolder.create(activity.getApplicationContext(), activity));
        } else {
            LiveEventBus.get("SHOW_PERMISSION_NOTIFICATION").post(true);
            PermissionUtils.permission(premission).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    launchAlbum(activity, SignedActivityHolder.create(activity.getApplicationContext(), activity));
                }

                @Override
                public void onDenied() {
                    AppUtil.showCenterToast(R.string.no_permission);
                }
            }).request();
        }
    }

    /**
     * Same permission flow as the activity variant, but it goes through startAlbum(Fragment),
     * which checks the signature first.
     */
    public static void startAlbumFromFragment(Fragment fragment) {
        String[] premission = PermissionHelper.storagePermissions();
        if (PermissionUtils.isGranted(premission)) {
            startAlbum(fragment);

        } else {
            LiveEventBus.get("SHOW_PERMISSION_NOTIFICATION").post(true);
            PermissionUtils.permission(premission).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    startAlbum(fragment);
                }

                @Override
                public void onDenied() {
                    AppUtil.showCenterToast(R.string.no_permission);
                }
            }).request();
        }
    }

    private static void startAlbum(Fragment fragment) {
        // If the native signature check fails, a RuntimeException is thrown to the caller, or
        // inside the permission grant callback when permission was just granted.
        if (SigValidUtil.checkSha1FromNative(fragment.getContext())) {
            launchAlbum(fragment.getActivity(), new SignedActivityHolder(fragment.getActivity(), fragment));
        } else {
            throw new RuntimeException("Invalid application signature, please replace it.");
        }
    }


}
