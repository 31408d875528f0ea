/*
 * Saves capture output to device storage and registers it with the media store. getFirstMediaPath
 * queries MediaStore for the newest image or video under the save directory. The .bin writers
 * store raw sensor buffers; short arrays are stored big-endian through toByteArray, and
 * toShortArray reverses that. The three IJpeg methods run the same sequence: compress the bitmap
 * to JPEG, recycle it, write EXIF through MyIJpegUtils, pack extra buffers with
 * IJpegUtils.packIJpeg only if EXIF succeeded, then ask the media scanner to index the path. The
 * directories come from fields on BaseApplication.getInstance().
 */
package com.common.baselibrary.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseApplication;
import com.common.rootbaselibrary.bean.CustomExifBean;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.dalvitro.ijpeglibrary.IJpegUtils;
import com.elbenex.album.global.LoadViewState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Only static helpers; the class has no fields, so calls share nothing but the files and
 * directories they touch.
 */
public class File2Gallery {

    /**
     * Returns the path of the most recently modified image or video whose path starts with
     * DALVITRO_SAVE_DIR and whose file still exists, or null when no row qualifies.
     */
    public static String getFirstMediaPath(Context context) {
        Uri external = MediaStore.Files.getContentUri("external");
        // The parentheses keep the path filter applied to both media types; the "%" appended in
        // selectionArgs turns the LIKE into a prefix match.
        String selection = MediaStore.Files.FileColumns.DATA + " like ? AND (" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " +
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?)";
        String[] selectionArgs = new String[]{BaseApplication.getInstance().DALVITRO_SAVE_DIR + "%", String.valueOf(MediaStore.Files
                .FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        // A null projection returns every column, and sorting by DATE_MODIFIED descending puts the
        // newest row first.
        Cursor cursor = context.getContentResolver().query(external,
                null,
                selection,
                selectionArgs,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // 定义文件路径
        String path = null;
        // newest first; take the first entry whose file still exists
        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            String candidate = cursor.getString(columnIndex);
            // Media store rows can outlive their files, so stale rows are skipped until an
            // existing file is found.
            if (FileUtils.isFileExists(candidate)) {
                path = candidate;
                break;
            }
        }
        // Reached both after the break and after the rows run out, so the cursor is closed either
        // way.
        cursor.close();
        LogUtils.i("getFirstImagePath=" + path);
        return path;
    }

    /**
     * Appends the bytes to /sdcard/IR; for name "A", index 3 at 14:05:09 the file is
     * "IRA_3_140509_" plus two-digit year, month and day plus ".bin".
     */
    public static void savaIRData(byte[] data1, String name, int index) {

        FileUtils.createOrExistsDir("/sdcard/IR");
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("_HHmmss_yyMMdd");
        String date1 = dateFormat1.format(new Date(System.currentTimeMillis()));
        // Append mode means two calls with the same name and index in the same second extend one
        // file instead of replacing it.
        FileIOUtils.writeFileFromBytesByStream(new File("/sdcard/IR/", "IR" + name + "_" + index + date1 + ".bin"),
                data1, true);
    }

    /**
     * Same scheme as savaIRData, under /sdcard/VL with a "VL" prefix.
     */
    public static void savaVLData(byte[] data1, String name, int index) {
        FileUtils.createOrExistsDir("/sdcard/VL");
        SimpleDateFormat dateFormat1 = new SimpleDateFormat("_HHmmss_yyMMdd");
        String date1 = dateFormat1.format(new Date(System.currentTimeMillis()));

        FileIOUtils.writeFileFromBytesByStream(new File("/sdcard/VL/", "VL" + name + "_" + index + date1 + ".bin"),
                data1, true);
    }

    /**
     * name is a full path; missing parent directories are created and any existing file is
     * overwritten. An IOException is only printed, so the caller cannot tell that the write
     * failed.
     */
    public static void saveStringToFile(String string, String name) {
        try {
            File file = new File(new File(name).getParent());
            if (!file.exists()) {
                file.mkdirs();
            }
            // try-with-resources closes the writer even if write throws; the platform default
            // charset is used.
            try (Writer fileWriter = new FileWriter(new File(name), false)) {
                fileWriter.write(string);
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Overwrites DEVICE_DATA_SAVE_DIR/name.bin with two bytes per short, high byte first.
     */
    public static void saveShortFile(short[] data, String name) {
        //先获取保存目录
        FileUtils.createOrExistsDir(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR);
        try {
            // 打开指定文件对应的输出流
            try (FileOutputStream fos = new FileOutputStream(new File(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR, name + ".bin"))) {
                byte[] b = toByteArray(data);
                fos.write(b);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Unlike saveShortFile, name is used verbatim, with no ".bin" added.
     */
    public static void saveByteFile(byte[] data, String name) {
        //先获取保存目录
        FileUtils.createOrExistsDir(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR);
        try {
            // 打开指定文件对应的输出流
            try (FileOutputStream fos = new FileOutputStream(new File(BaseApplication.getInstance().DEVICE_DATA_SAVE_DIR, name))) {
                fos.write(data);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }

    /**
     * Big-endian split; 0x1234 becomes 0x12, 0x34 and -1 becomes 0xFF, 0xFF, so the output is
     * twice the input length.
     */
    private static byte[] toByteArray(short[] data) {
        final int S_SIZE = 2;
        byte[] byteArray = new byte[data.length * S_SIZE];
        for (int i = 0; i < data.length; i++) {
            byteArray[i * S_SIZE] = (byte) ((data[i] >> 8) & 0xff);
            byteArray[i * S_SIZE + 1] = (byte) (data[i] & 0xff);
        }
        return byteArray;
    }

    /**
     * Inverse of toByteArray; integer division drops a trailing odd byte, so 5 bytes give 2
     * shorts.
     */
    public static short[] toShortArray(byte[] byteArray) {
        final int S_SIZE = 2;
        short[] data = new short[byteArray.length / S_SIZE];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff stops the signed bytes from sign-extending; bytes 0xFF, 0xFE give
            // 0xFFFE, which the cast turns into -2.
            data[i] = (short) (((byteArray[i * S_SIZE] & 0xff) << 8) | (byteArray[i * S_SIZE + 1] & 0xff));
        }
        return data;
    }

    /**
     * The file work runs on a new thread, and the listener gets the path when it finishes. This
     * waits for that thread, so the result tells whether the EXIF and pack steps succeeded.
     */
    public static boolean saveIJpeg2Gallery(Context context, byte[] globalMetadataPtr, byte[] tEData, byte[] globalMetadataPtrEO, Bitmap bitmap,
                                            IJpegBean0210 iJpegBean0210, LoadViewState loadViewState, String key, MediaSaveListener listener) {
        if (iJpegBean0210 == null) {
            LogUtils.e("saveIJpeg2Gallery iJpegBean is null, so return");
            return false;
        }
        LogUtils.d("saveIJpeg2Gallery start");
        // A one-element array lets the anonymous Runnable write the result despite captured locals
        // having to be effectively final; join makes that write visible to the caller.
        final boolean[] isResultSuccess = {true};
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                FileUtils.createOrExistsDir(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
                String picPath = null;
                try {
                    // The name from AppUtil.getFileName has no extension; ".jpg" is appended.
                    String fileName = AppUtil.getFileName();
                    picPath = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR, fileName + ".jpg").toString();

                } catch (Exception e) {
                    e.getStackTrace();
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(picPath);
                    // Quality 100 is the highest JPEG setting.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                } catch (Exception e) {
                    e.getStackTrace();
                } finally {
                    //必须先recycle VS 先close? 暂时未定
                    if (bitmap != null) {
                        // The bitmap is recycled here, so callers must not draw or reuse it after
                        // any of the three save methods.
                        bitmap.recycle();
                    }
                    if (fos != null) {
                        try {
                            fos.flush();
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                MyIJpegUtils myIJpegUtils = MyIJpegUtils.getInstance();
                // EXIF gets the "Infrared" label, the LoadViewState text and the last known
                // location; its failure skips packing.
                isResultSuccess[0] = myIJpegUtils.saveExifInterface(picPath, iJpegBean0210, "Infrared", loadViewState.toString(), myIJpegUtils.getLastKnownLocation(Utils.getApp()));
                if (isResultSuccess[0]) {
                    // Only a negative code counts as failure; zero or positive keeps the success
                    // flag.
                    int code = IJpegUtils.packIJpeg(globalMetadataPtr, tEData, globalMetadataPtrEO, picPath, iJpegBean0210);
                    if (code < 0) {
                        isResultSuccess[0] = false;
                    }
                }
                // The listener runs on the worker thread and receives the path even when EXIF or
                // packing failed.
                if (listener != null) {
                    listener.onMediaSave(picPath);
                }
                // Scanning runs asynchronously with no MIME types or callback, so the media store
                // may not list the file yet when this returns.
                MediaScannerConnection.scanFile(context, new String[]{picPath}, null, null);
            }
        });
        worker.start();
        try {
            // Blocks the calling thread until the worker finishes, so the call is synchronous
            // despite the extra thread.
            worker.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag; the method returns false, yet the worker keeps running
            // and may still save the file.
            Thread.currentThread().interrupt();
            return false;
        }
        LogUtils.d("saveIJpeg2Gallery end");
        return isResultSuccess[0];
    }

    /**
     * Callback receiving the saved JPEG path from saveIJpeg2Gallery.
     */
    public interface MediaSaveListener {
        void onMediaSave(String path);
    }

    /**
     * Runs the same steps on the calling thread, naming the file after the current millisecond
     * time and taking EXIF values from CustomExifBean.
     */
    public static boolean saveIJpeg2GalleryForNew(Context context, byte[] globalMetadataPtr, byte[] tEData, byte[] globalMetadataPtrEO, Bitmap bitmap,
                                                  IJpegBean0210 iJpegBean0210, CustomExifBean customExifBean) {
        if (iJpegBean0210 == null) {
            LogUtils.e("saveIJpeg2GalleryForNew iJpegBean is null, so return");
            return false;
        }
        final boolean[] isResultSuccess = {true};
        FileUtils.createOrExistsDir(BaseApplication.getInstance().DALVITRO_SAVE_DIR);
        String picPath = null;
        try {
            picPath = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR, System.currentTimeMillis() + ".jpg").toString();
        } catch (Exception e) {
            e.getStackTrace();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            // The finally block still runs on this early return, so the bitmap is recycled and the
            // stream closed before false is returned, and no scan is requested.
            return false;
        } finally {
            //必须先recycle VS 先close? 暂时未定
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // This overload takes its EXIF values from the CustomExifBean.
        isResultSuccess[0] = MyIJpegUtils.getInstance().saveExifInterface(picPath, customExifBean, iJpegBean0210);
        if (isResultSuccess[0]) {
            int code = IJpegUtils.packIJpeg(globalMetadataPtr, tEData, globalMetadataPtrEO, picPath, iJpegBean0210);
            if (code < 0) {
                isResultSuccess[0] = false;
            }
        }
        MediaScannerConnection.scanFile(context, new String[]{picPath}, null, null);
        return isResultSuccess[0];
    }

    /**
     * Overwrites the file at picPath instead of creating a new one; no directory is created, so
     * its parent must already exist.
     */
    public static boolean updateIJpeg2GalleryWithPath(Context context, byte[] globalMetadataPtr, byte[] tEData, byte[] globalMetadataPtrEO, Bitmap bitmap,
                                                      String picPath, IJpegBean0210 iJpegBean0210, CustomExifBean customExifBean) {
        if (iJpegBean0210 == null) {
            LogUtils.e("updateIJpeg2GalleryWithPath iJpegBean is null, so return");
            return false;
        }
        final boolean[] isResultSuccess = {true};
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(picPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            //必须先recycle VS 先close? 暂时未定
            bitmap.recycle();
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        isResultSuccess[0] = MyIJpegUtils.getInstance().saveExifInterface(picPath, customExifBean, iJpegBean0210);
        if (isResultSuccess[0]) {
            int code = IJpegUtils.packIJpeg(globalMetadataPtr, tEData, globalMetadataPtrEO, picPath, iJpegBean0210);
            if (code < 0) {
                isResultSuccess[0] = false;
            }
        }
        // Rescanning lets the media store pick up the rewritten content.
        MediaScannerConnection.scanFile(context, new String[]{picPath}, null, null);
        return isResultSuccess[0];
    }
}
