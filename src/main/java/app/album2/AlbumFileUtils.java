/*
 * Static helpers for the album's files: formatting byte sizes, resolving a content or document Uri
 * to a file path, deleting media, collecting image Uris from a folder tree and sharing Uris
 * through the system chooser. deleteMediaUris gets each Uri's path from getFilePath unless paths
 * are passed. getFilePath reads the _data column through getDataColumn. The Uris are then split
 * into PDF entries, kept in the shared static pendingUris, and other media. On Android 11 and
 * later the other media goes through a MediaStore delete request, whose outcome comes back to the
 * activity under request code 1000.
 */
package app.album2;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.elbenex.album.MimeType;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

/**
 * 一些图库文件使用的工具方法
 *
 */
public abstract class AlbumFileUtils {

    /**
     * Shared by every caller: deleteMediaUris clears it and refills it with the Uris whose path is
     * a PDF. When PDFs and other media are passed together and the delete request path is taken,
     * the PDF entries stay here and this method does not delete them.
     */
    public static final ArrayList<Uri> pendingUris = new ArrayList<>();

    /**
     * Scales by powers of 1024 and always prints two decimals with a dot, whatever the device
     * locale: 1536 gives 1536/1024 = 1.5, shown as "1.50KB", and 500 gives "500.00B". A size of 0
     * gives an empty string, not "0B".
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');  // 设置使用点号作为小数分隔符
        df.setDecimalFormatSymbols(symbols);  // 应用自定义的DecimalFormatSymbols
        String fileSizeString;
        if (size == 0) {
            fileSizeString = "";
        } else if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "KB";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 批量删除uri图片
     *
     * @param context 上下文
     * @param uris    要删除的uri列表
     */
    public static boolean deleteMediaUris(
            Activity context,
            ArrayList<Uri> uris, ArrayList<String> paths) {
        ArrayList<Uri> mediaUrisInDicm = new ArrayList<>();
        pendingUris.clear();
        for (int index = 0; index < uris.size(); index++) {
            String filePath;
            // When paths is given it must be index-aligned with uris and at least as long;
            // otherwise each path is resolved from its Uri.
            if (paths == null) {
                filePath = getFilePath(context, uris.get(index));
            } else {
                filePath = paths.get(index);
            }
            if (MimeType.isPdf(filePath)) {
                pendingUris.add(uris.get(index));
            } else {
                mediaUrisInDicm.add(uris.get(index));
            }
        }
        // Only PDFs were passed: they are deleted directly and the method returns true.
        if (!pendingUris.isEmpty() && mediaUrisInDicm.isEmpty()) {
            deleteUris(context, pendingUris);
            return true;
        }
        // On Android 11 and later, except for one hard-coded package name, the system has to
        // confirm the deletion. A delete request is launched and the method returns false, and a
        // SendIntentException is only printed and also gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Objects.equals(
                context.getPackageName(), "com.dalvitro.mobiplus")) {

            PendingIntent deleteRequest =
                    MediaStore.createDeleteRequest(context.getContentResolver(), mediaUrisInDicm);
            try {
                context.startIntentSenderForResult(
                        deleteRequest.getIntentSender(),
                        1000,
                        null,
                        0,
                        0,
                        0);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else {
            deleteUris(context, mediaUrisInDicm);
            return true;
        }
        return false;
    }

    /**
     * Deletes the Uris one at a time and skips nulls, such as those collectMediaUris adds when an
     * insert fails. The row counts are ignored, so a Uri that matches nothing passes silently.
     */
    public static void deleteUris(Activity context, ArrayList<Uri> uris) {
        for (Uri uri : uris) {
            if (uri != null) {
                context.getContentResolver().delete(uri, null, null);
            }
        }
    }


    /**
     * media的Uri中获取文件路径
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String result = null;
        Cursor cursor = null;
        // Returns the first row's _data value, the stored file path, or null when the query gives
        // no cursor or no rows. The finally block closes the cursor even if getColumnIndexOrThrow
        // throws.
        String column = "_data";
        String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                result = cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 通过Uri查找本地文件路径
     */
    public static String getFilePath(Context context, Uri uri) {

        // Document Uris are decoded by authority; any other authority, or a non-primary volume,
        // falls through to the final null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 如果是document类型的 uri, 则通过document id来进行处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {  // ExternalStorageProvider
                // An id such as "primary:DCIM/a.jpg" maps to the external storage directory plus
                // "/DCIM/a.jpg".
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {     // 判断是否是内部存储空间
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) { // DownloadsProvider
                // Current providers prefix the id: "raw:" holds the path, "msf:" a MediaStore id.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                } else if (docId.startsWith("msf:")) {
                    return getDataColumn(context, MediaStore.Files.getContentUri("external"), "_id=?", new String[]{docId.substring(4)});
                }
                // An id without a prefix must be numeric, since Long.valueOf throws
                // NumberFormatException for other text.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // An id such as "image:57" picks the image table and queries _id 57; any type
                // other than image, video or audio returns null.
                String[] split = docId.split(":");
                String type = split[0];
                Uri contentUri;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {     // MediaStore (and general)
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {        // File
            return uri.getPath();
        }

        return null;
    }

    /**
     * 遍历收集文件夹中的所有图片 uri
     *
     * @param context       上下文
     * @param mediaUris     存储结果的图片 uri 列表
     * @param mediaDir      要遍历的文件夹
     * @return 图片 uri 列表
     */
    public static ArrayList<Uri> collectMediaUris(
            Context context,
            ArrayList<Uri> mediaUris,
            File mediaDir) {
        // Returns null, not the list, for a missing path or a non-directory. Recursive calls
        // ignore the return value and rely on mediaUris being filled in place.
        if (!mediaDir.exists() || !mediaDir.isDirectory()) {
            return null;
        }
        File[] childArray = mediaDir.listFiles();
        for (File child : childArray) {
            if (child.isFile()) {
                String path = child.getAbsolutePath();
                String[] projection = {MediaStore.Images.ImageColumns._ID};
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "=? ",
                        new String[]{path}, null);

                Uri uri = null;
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));//获取图片的id
                    Uri baseUri = Uri.parse("content://media/external/images/media");
                    uri = Uri.withAppendedPath(baseUri, "" + id);
                } else {
                    if (child.exists()) {
                        // When no row matches, the file is inserted with only its path so
                        // MediaStore returns a new Uri. If the insert returns null, that null is
                        // still added.
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, path);
                        uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                mediaUris.add(uri);
            } else if (child.isDirectory()) {
                collectMediaUris(context, mediaUris, child);
            }
        }
        return mediaUris;
    }

    /**
     * 分享图片
     *
     * @param context   上下文
     * @param mediaUris 要分享的图片 uri
     */
    public static void shareMedia(Context context, ArrayList<Uri> mediaUris) {
        Intent intent = new Intent();
        // An empty list also takes the multiple-item branch, since ACTION_SEND is used only for
        // exactly one item.
        if (mediaUris.size() == 1) {
            // 只分享一个文件
            intent.setAction(Intent.ACTION_SEND);
            Uri fileUri = mediaUris.get(0);
            String fileUriString = fileUri.toString();
            if (fileUriString.contains("image")) { // 分享照片
                intent.setType("image/jpeg");
            } else if (fileUriString.contains("video")) { // 分享视频
                intent.setType("video/mp4");
            } else if (fileUriString.contains("file")) { // 分享 PDF 文件
                intent.setType("application/pdf");
            } else { // 不能确定分享的是什么文件
                intent.setType("*/*");
            }
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        } else {
            // 分享多张照片
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            intent.setType("image/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mediaUris);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(com.elbenex.album.R.string.button_share_default));
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(com.elbenex.album.R.string.button_share_default)));
    }
}
