/*
 * Checks the detail views of a captured thermal photo. The detail screen, opened by its ARouter
 * path, shows the file name without extension and a size-and-time summary. Renaming through its
 * dialog moves the file on disk and updates the name field. The album's info button opens
 * IJpegDetailDialog, whose fields hold the name, folder, size and EXIF time. Both tests register
 * the photo with TestMediaStore before opening a screen, so the store lists the file.
 */
package com.dalvitro.previewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;

import com.blankj.utilcode.util.FileUtils;
import com.common.baselibrary.IJpegDetailDialog;
import com.dalvitro.ijpeglibrary.TestPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IJpegDetailActivityTest {

    /** The detail screen shows the photo's name, size and time; rename renames the file. */
    @Test
    public void renameRenames() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(TestPhotos.capture(app));
        // Registering the photo lets the rename find it in the installed media store.
        TestMediaStore.install().add(photo);
        IJpegDetailActivity activity = IJpegScreens.open("/usbir/IJpegDetailActivity", photo.getPath(), IJpegDetailActivity.class);
        assertEquals(FileUtils.getFileNameNoExtension(photo), activity.binding.etFileName.getText().toString());
        String detail = activity.binding.tvFileDetail.getText().toString();
        // The detail text is the size as FileUtils formats it, a line break, then a line starting
        // with "20".
        assertTrue(detail, detail.startsWith(FileUtils.getSize(photo) + "\n20"));

        activity.binding.ivEdit.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.common.baselibrary.R.id.tv_content)).setText("roof_north");
        dialog.findViewById(com.common.baselibrary.R.id.tv_ok).performClick();

        // The new name keeps the original ".jpg" extension and stays in the same folder.
        File renamed = new File(photo.getParentFile(), "roof_north.jpg");
        assertTrue(renamed.exists());
        // The old path is gone, so the file was moved rather than copied.
        assertFalse(photo.exists());
        assertEquals("roof_north", activity.binding.etFileName.getText().toString());
        assertFalse(dialog.isShowing());
    }

    /** The album's detail of a photo (its info button, AlbumUtil's IJpegDetailDialog): name, folder, size and EXIF time. */
    @Test
    public void albumDetailShowsPhoto() throws Exception {
        File photo = new File(TestPhotos.capture(RuntimeEnvironment.getApplication()));
        // iv_right on the album preview is the info button that opens the detail dialog.
        IJpegScreens.preview(photo, TestMediaStore.install()).findViewById(com.elbenex.album.R.id.iv_right).performClick();
        IJpegDetailDialog dialog = (IJpegDetailDialog) ShadowDialog.getLatestDialog();
        assertEquals(FileUtils.getFileNameNoExtension(photo), dialog.binding.etFileName.getText().toString());
        assertEquals(photo.getParent(), dialog.binding.etFilePath.getText().toString());
        assertEquals(FileUtils.getSize(photo), dialog.binding.etFileSize.getText().toString());
        // Here a single space separates date and time, unlike the analysis screen's two.
        assertTrue(dialog.binding.etFileTime.getText().toString().matches("\\d{4}:\\d{2}:\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }
}
