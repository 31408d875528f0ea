/*
 * The constructor fills the four text fields from the file at imagePath and from its EXIF date,
 * then wires the two icons. The editDialog field is shared between showRenameDialog, which stores
 * the edit dialog it opens, and that dialog's confirm callback, which closes it after handing a
 * non-empty name to the album. The album's answer comes back through renameFileSuccess or
 * renameFileFail.
 */
package com.common.baselibrary;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.FileUtils;
import com.common.baselibrary.databinding.DialogIjpegDetailBinding;
import com.common.baselibrary.util.AlbumUtil;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.baselibrary.util.MyIJpegUtils;
import com.elbenex.album.listener.RenameFileResultListener;

import java.io.File;

/**
 * The album's detail dialog of a photo: its name, folder, size and time. The edit icon asks for a
 * new name and hands it to the album (AlbumUtil.refreshAlbum), which renames the file and answers
 * here; the close icon dismisses the dialog.
 */
public class IJpegDetailDialog extends Dialog implements RenameFileResultListener {
    /**
     * Longest name the edit dialog accepts; passed on to DialogUtil.showEditLabelDialog.
     */
    private static final int MAX_NAME_LENGTH = 16;
    public final String imagePath;
    public final Uri uri;
    public final DialogIjpegDetailBinding binding;
    /**
     * Held so the confirm callback can close its own edit dialog; replaced each time the edit icon
     * is pressed.
     */
    private Dialog editDialog;

    public IJpegDetailDialog(Context context, String imagePath, Uri uri) {
        super(context);
        this.imagePath = imagePath;
        this.uri = uri;
        binding = DialogIjpegDetailBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        File file = new File(imagePath);
        // Shown without the extension, so the rename dialog starts from the bare name.
        binding.etFileName.setText(FileUtils.getFileNameNoExtension(file));
        binding.etFilePath.setText(file.getParent());
        binding.etFileSize.setText(FileUtils.getSize(file));
        // The time is the photo's EXIF date tag read through MyIJpegUtils, not the file's
        // modification time.
        binding.etFileTime.setText(MyIJpegUtils.getInstance().getExifBeanByPath(imagePath).getTAG_DATETIME());
        binding.ivCloseDetail.setOnClickListener(v -> dismiss());
        binding.ivEdit.setOnClickListener(this::showRenameDialog);
    }

    private void showRenameDialog(View view) {
        editDialog = DialogUtil.showEditLabelDialog(getContext(),
                getContext().getString(com.gartelor.reslibrary.R.string.filename_rename),
                binding.etFileName.getText().toString(), MAX_NAME_LENGTH, new DialogUtil.OnEditDialogClickListener() {
                    @Override
                    public void onSureClickListener(String value) {
                        // An empty name keeps the edit dialog open with a toast, and the album is
                        // not asked.
                        if (TextUtils.isEmpty(value)) {
                            AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.file_name_null);
                            return;
                        }
                        AlbumUtil.refreshAlbum(value, IJpegDetailDialog.this);
                        // The edit dialog closes once the name is handed over; the result arrives
                        // through the two listener methods below.
                        editDialog.dismiss();
                    }

                    @Override
                    public void onCancelClickListener() {
                    }
                });
    }

    @Override
    public void renameFileSuccess(String newName) {
        // Only the name label changes; path, size and time keep the values read when the dialog
        // was built.
        binding.etFileName.setText(newName);
    }

    @Override
    public void renameFileFail(String newName) {
        AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.file_save_fail);
    }
}
