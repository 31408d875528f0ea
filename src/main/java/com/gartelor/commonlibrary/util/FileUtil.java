/*
 * Reads files and assets into byte arrays or UTF-8 strings, copies an asset out to storage, and
 * wraps the library's folder and delete calls. readFile2BytesByStream and getAssetData open a
 * stream in try-with-resources and pass it to readAll; getAssetStringData and readFileFromAssets
 * build on getAssetData. An IOException is caught and logged, then returned as null or false
 * instead of thrown.
 */
package com.gartelor.commonlibrary.util;

import android.content.Context;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/** File and asset helpers. A read that fails gives null, with the error logged. */
public class FileUtil {
    /** Largest file the feedback form attaches (the project's choice): 20 MB. */
    public static final long MAX_ATTACH_SIZE = 20L * 1024 * 1024;

    /**
     * The context argument is not used here; the stream is closed on both the success and the
     * failure path.
     */
    public static byte[] readFile2BytesByStream(Context context, File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readAll(in);
        } catch (IOException e) {
            LogUtils.e("readFile2BytesByStream " + file + ": " + e);
            return null;
        }
    }

    public static byte[] getAssetData(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            return readAll(in);
        } catch (IOException e) {
            LogUtils.e("getAssetData " + fileName + ": " + e);
            return null;
        }
    }

    public static String getAssetStringData(Context context, String fileName) {
        byte[] data = getAssetData(context, fileName);
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    public static byte[] readFileFromAssets(Context context, String dir, String fileName) {
        // A null or empty dir reads fileName from the assets root; otherwise dir "fonts" and
        // "a.ttf" become "fonts/a.ttf".
        return getAssetData(context, dir == null || dir.isEmpty() ? fileName : dir + "/" + fileName);
    }

    /** Copies an asset to a file, once: an existing file of the same size is kept. */
    public static boolean copyAssetsBigDataToSD(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        try (InputStream in = context.getAssets().open(assetName)) {
            // The size check compares the existing file's length with in.available() on the newly
            // opened asset; on a match nothing is written.
            if (dest.exists() && dest.length() == in.available()) return true;
            // The parent folder must exist before FileOutputStream opens dest, or the open throws.
            FileUtils.createOrExistsDir(dest.getParentFile());
            try (OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            LogUtils.e("copyAssetsBigDataToSD " + assetName + ": " + e);
            // This is also reached when the asset itself cannot be opened.
            return false;
        }
    }

    public static boolean createOrExistsDir(String dirPath) {
        return FileUtils.createOrExistsDir(dirPath);
    }

    /** For a file path, makes its parent folder. */
    public static boolean createOrExistsDir(File file) {
        // For "/a/b/c.txt" this creates "/a/b", not a folder named c.txt.
        return FileUtils.createOrExistsDir(file.getParentFile());
    }

    public static boolean deleteFile(String path) {
        return FileUtils.delete(path);
    }

    /**
     * Makes the same call as deleteFile.
     */
    public static boolean deleteFolder(String path) {
        return FileUtils.delete(path);
    }

    /** True when the file exists and is no larger than MAX_ATTACH_SIZE. */
    public static boolean checkFileSize(String path) {
        File file = new File(path);
        // isFile is false for a missing path or a folder; a file of exactly 20,971,520 bytes still
        // passes.
        return file.isFile() && file.length() <= MAX_ATTACH_SIZE;
    }

    /**
     * Copies the stream in 8192-byte chunks into memory until read reports the end, so the whole
     * content is held at once.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
