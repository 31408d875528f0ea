/*
 * Handles the confirm button of the rename dialog for the image shown in the detail activity. It
 * builds the new name from the typed text plus the current file's extension. On Android 11 and
 * later it renames the MediaStore entry's display name. On older versions it renames the file
 * itself. In both cases it refuses a name that already exists in DALVITRO_SAVE_DIR. After a
 * successful rename it updates the activity's name field, reloads the image from the new path,
 * closes the dialog and points imageFile at the new file.
 */
package com.dalvitro.previewmodule;

import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.util.AlbumUtil;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.gartelor.reslibrary.R;

import java.io.File;

import app.adapter.MultiRoleAdapter;

public final class RenameDialogListener implements DialogUtil.OnEditDialogClickListener {
    public final IJpegDetailActivity activity;

    public RenameDialogListener(IJpegDetailActivity iJpegAnalysisActivity) {
        this.activity = iJpegAnalysisActivity;
    }

    @Override
    public final void onSureClickListener(String content) {
        IJpegDetailActivity iJpegDetailActivity = this.activity;
        LogUtils.i("content = " + content);
        // Null or empty input falls through to the file_name_null toast at the end, and the
        // activity state is left untouched.
        if (content != null && !content.isEmpty()) {
            IJpegDetailActivity fileDetailActivity = iJpegDetailActivity;
            // These fields are changed before any check, so they still hold the typed name when a
            // duplicate name or a failed rename stops the process.
            fileDetailActivity.pendingPath = content;
            fileDetailActivity.fileName = content;
            String fileExtension = FileUtils.getFileExtension(fileDetailActivity.imageFile);
            // Example: typing "scan01" while imageFile is "IMG_1.jpg" gives lastPath "scan01.jpg".
            fileDetailActivity.lastPath = content + "." + fileExtension;
            LogUtils.i("newName = " + fileDetailActivity.lastPath + "\n oldName = " + FileUtils.getFileName(fileDetailActivity.imageFile));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                fileDetailActivity.cachedFile = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR + "/" + fileDetailActivity.lastPath);
                // Renaming to the current name also ends here whenever the image already lives in
                // DALVITRO_SAVE_DIR, because that file exists.
                if (FileUtils.isFileExists(fileDetailActivity.cachedFile)) {
                    AppUtil.showCenterToast(fileDetailActivity.getResources().getString(R.string.filename_same));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        try {
                            ContentResolver contentResolver = fileDetailActivity.getApplicationContext().getContentResolver();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileDetailActivity.lastPath);
                            // Clearing IS_PENDING along with the new display name leaves the entry
                            // visible to other apps once it has been renamed.
                            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                            Uri mediaUri = AppUtil.getMediaUriFromPath(fileDetailActivity.getApplicationContext(), fileDetailActivity.imagePath);
                            LogUtils.i("EXTERNAL_CONTENT_URI uri=" + mediaUri);
                            contentResolver.update(mediaUri, contentValues, null, null);
                        } catch (RecoverableSecurityException e) {
                            // ask the user to grant write access to the media item
                            IntentSender intentSender = e.getUserAction().getActionIntent().getIntentSender();
                            try {
                                // Starts the system prompt for write access. The activity gets the
                                // outcome under request code 4147. The rename itself is not
                                // retried here, and the dialog stays open.
                                fileDetailActivity.startIntentSenderForResult(intentSender, 4147, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException e1) {
                                e1.printStackTrace();
                            }
                            LogUtils.e("rename file fail");
                            return;
                        }
                        LogUtils.i("rename file success");
                        // pendingPath still holds the confirmed name typed by the user, so it is
                        // copied into fileName once the update has gone through.
                        fileDetailActivity.fileName = fileDetailActivity.pendingPath;
                        fileDetailActivity.binding.etFileName.setText(fileDetailActivity.fileName);
                        fileDetailActivity.loadImage(BaseApplication.getInstance().DALVITRO_SAVE_DIR + "/" + fileDetailActivity.lastPath);
                        IJpegDetailActivity.editDialog.dismiss();
                        // From here on, imageFile points at the new path under DALVITRO_SAVE_DIR,
                        // and later renames take the extension from it.
                        fileDetailActivity.imageFile = fileDetailActivity.cachedFile;
                        AlbumUtil.refreshAlbum(fileDetailActivity.pendingPath, new MultiRoleAdapter(18));
                        LogUtils.i("rename file new = " + fileDetailActivity.imageFile.getPath());
                    } else {
                        LogUtils.e("rename file fail");
                    }
                }
            } else if (!FileUtils.getFileName(fileDetailActivity.imageFile).equals(fileDetailActivity.lastPath)) {
                fileDetailActivity.cachedFile = new File(BaseApplication.getInstance().DALVITRO_SAVE_DIR + "/" + fileDetailActivity.lastPath);
                if (FileUtils.isFileExists(fileDetailActivity.cachedFile)) {
                    AppUtil.showCenterToast(fileDetailActivity.getResources().getString(R.string.filename_same));
                } else {
                    // The file is renamed in its own directory, while cachedFile and the image
                    // that gets loaded assume that directory is DALVITRO_SAVE_DIR.
                    if (FileUtils.rename(fileDetailActivity.imageFile, content + "." + FileUtils.getFileExtension(fileDetailActivity.imageFile))) {
                        // Unlike the Android 11 branch, this one sets fileName straight from
                        // content, and it does not refresh the album afterwards.
                        fileDetailActivity.fileName = content;
                        fileDetailActivity.binding.etFileName.setText(content);
                        fileDetailActivity.loadImage(BaseApplication.getInstance().DALVITRO_SAVE_DIR + "/" + fileDetailActivity.lastPath);
                        IJpegDetailActivity.editDialog.dismiss();
                        fileDetailActivity.imageFile = fileDetailActivity.cachedFile;
                        LogUtils.i("rename file new = " + fileDetailActivity.imageFile.getPath());
                    } else {
                        // FileUtils.rename returned false, so the file keeps its old name and
                        // imageFile is not changed.
                        AppUtil.showCenterToast(fileDetailActivity.getResources().getString(R.string.file_save_fail));
                    }
                }
            }
            return;
        }
        AppUtil.showCenterToast(iJpegDetailActivity.getResources().getString(R.string.file_name_null));
    }

    @Override
    public final void onCancelClickListener() {

    }
}
