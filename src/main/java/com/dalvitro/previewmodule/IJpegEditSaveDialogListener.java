/*
 * Answers the edit activity's save dialog: save as new, write over the old photo, or cancel. P2LD
 * photos send FusionBitmapTask to a cached pool thread, which calls saveFusedPicture back on the
 * UI thread. Other photos are merged and saved right away on the calling thread. Once a merged
 * bitmap exists, ijpegBean0210 is cleared, true is posted on EDIT_ACTIVITY_EXIT_SAVE and the
 * activity finishes, whether or not the write succeeded. Cancel posts false instead.
 */
package com.dalvitro.previewmodule;

import android.graphics.Bitmap;

import app.utils.AppUtils2;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.global.Constant;
import com.common.baselibrary.util.AlbumUtil;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.DialogUtil;
import com.common.baselibrary.util.File2Gallery;
import com.common.baselibrary.util.MyIJpegUtils;
import com.dalvitro.ijpeglibrary.IJpegBean0210;
import com.gartelor.reslibrary.R;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class IJpegEditSaveDialogListener implements DialogUtil.OnIJpegEditSaveDialogClickListener {
    public final IJpegEditActivity activity;
    /**
     * When true, cancel leaves the activity open and posts nothing.
     */
    public final boolean keepEditing;
    
    public IJpegEditSaveDialogListener(IJpegEditActivity activity, boolean keepEditing) {
        this.activity = activity;
        this.keepEditing = keepEditing;
    }

    @Override
    public void onSaveNewClickListener() {
        // Without a loaded bean and path nothing is saved, nothing is posted and the editor stays
        // open.
        if ( activity.ijpegBean0210 != null && activity.ijpegPath != null) {
            if (MyIJpegUtils.isP2lDIjpeg(activity.ijpegBean0210)) {
                // Mode 1 makes the task call saveFusedPicture with overOld false, so the fused
                // picture becomes a new gallery entry.
                ThreadUtils.getCachedPool().execute(new FusionBitmapTask(this, 1));
            } else {
                Bitmap mergeBitmap = IJpegEditActivity.mergeCaptureWithOverlay(activity, null);
                // A null merge result aborts with a failure toast before anything is written and
                // keeps the editor open.
                if (mergeBitmap == null) {
                    AppUtil.showCenterToast(R.string.save_fail);
                    return;
                }
                // Before it is written as a new gallery entry, the bean is refreshed with the
                // current measurement list, the chosen pseudo-color mode, the IJ_MIX_MODE setting
                // (default MODE_MIX) and the edit confusion distance and strength.
                if (File2Gallery.saveIJpeg2GalleryForNew(Utils.getApp(), activity.sensorImageSrc, activity.sensorTemperatureSrc, activity.vlImagSrc, mergeBitmap,
                        MyIJpegUtils.getInstance().updateIJpegBean(activity.ijpegBean0210, activity.binding.temperatureView.getTemp_measure_list(), AppUtils2.parseValriRelInt(activity.mValriRel.getValue()), activity.mmkv.getString("IJ_MIX_MODE", "MODE_MIX"), Constant.EDIT_CONFUSION_DISTANCE, Constant.EDIT_CONFUSION_STRENGTH)
                        , activity.exifBean
                )) {
                    IJpegEditActivity.playRawAudio(activity, Utils.getApp(), R.raw.camera_click);
                    AppUtil.showCenterToast(R.string.save_successfully);
                    // Only a new entry triggers an album refresh; writing over the old photo does
                    // not.
                    AlbumUtil.refreshAlbumOnly();
                } else {
                    AppUtil.showCenterToast(R.string.save_fail);
                }
                // Clearing the bean and posting the exit event happen after both success and
                // failure.
                activity.ijpegBean0210 = null;
                LiveEventBus.get("EDIT_ACTIVITY_EXIT_SAVE").post(true);
                activity.finish();
            }
        }
    }

    @Override
    public void onOverOldClickListener() {
        // For P2LD photos, a missing bean or path leaves the activity open with nothing saved or
        // posted.
        if (MyIJpegUtils.isP2lDIjpeg(activity.ijpegBean0210)) {
            if (activity.ijpegBean0210 != null && activity.ijpegPath != null) ThreadUtils.getCachedPool().execute(new FusionBitmapTask(this, 0));
        } else {
            if ( activity.ijpegBean0210 != null && activity.ijpegPath != null) {
                Bitmap mergeBitmap = IJpegEditActivity.mergeCaptureWithOverlay(activity, null);
                if (mergeBitmap == null) {
                    AppUtil.showCenterToast(R.string.save_fail);
                    return;
                }
                // The existing file at ijpegPath is rewritten with the same refreshed bean
                // contents used for a new save.
                if (File2Gallery.updateIJpeg2GalleryWithPath(Utils.getApp(), activity.sensorImageSrc, activity.sensorTemperatureSrc, activity.vlImagSrc, mergeBitmap, activity.ijpegPath,
                        MyIJpegUtils.getInstance().updateIJpegBean(activity.ijpegBean0210, activity.binding.temperatureView.getTemp_measure_list(), AppUtils2.parseValriRelInt(activity.mValriRel.getValue()), activity.mmkv.getString("IJ_MIX_MODE", "MODE_MIX"),Constant.EDIT_CONFUSION_DISTANCE, Constant.EDIT_CONFUSION_STRENGTH),
                        activity.exifBean
                )) {
                    IJpegEditActivity.playRawAudio(activity, Utils.getApp(), R.raw.camera_click);
                    AppUtil.showCenterToast(R.string.save_successfully);
                } else {
                    AppUtil.showCenterToast(R.string.save_fail);
                }
                activity.ijpegBean0210 = null;
            }
            // This step sits outside the null check, so a non-P2LD photo with no bean or path
            // still posts true and closes the editor without saving.
            LiveEventBus.get("EDIT_ACTIVITY_EXIT_SAVE").post(true);
            activity.finish();
        }
    }

    @Override
    public void onCancelClickListener() {
        // Cancel never saves; with keepEditing false it posts false on the exit event and closes
        // the editor.
        if (!keepEditing) {
            LiveEventBus.get("EDIT_ACTIVITY_EXIT_SAVE").post(false);
            activity.finish();
        }
    }

    /**
     * A dual photo's fused picture is ready (FusionBitmapTask, on the UI thread): it is merged with
     * the measurements as the single photos' screenshots are, then written over the photo or as a
     * new one, and the editor closes.
     */
    public void saveFusedPicture(Bitmap fusedPicture, boolean overOld) {
        Bitmap mergeBitmap = IJpegEditActivity.mergeCaptureWithOverlay(activity, fusedPicture);
        if (mergeBitmap == null) {
            AppUtil.showCenterToast(R.string.save_fail);
            return;
        }
        // The refreshed bean is built once and shared by both write paths below.
        IJpegBean0210 bean = MyIJpegUtils.getInstance().updateIJpegBean(activity.ijpegBean0210, activity.binding.temperatureView.getTemp_measure_list(), AppUtils2.parseValriRelInt(activity.mValriRel.getValue()), activity.mmkv.getString("IJ_MIX_MODE", "MODE_MIX"), Constant.EDIT_CONFUSION_DISTANCE, Constant.EDIT_CONFUSION_STRENGTH);
        // overOld picks between rewriting the file at ijpegPath and adding a new gallery entry.
        boolean saved = overOld
                ? File2Gallery.updateIJpeg2GalleryWithPath(Utils.getApp(), activity.sensorImageSrc, activity.sensorTemperatureSrc, activity.vlImagSrc, mergeBitmap, activity.ijpegPath, bean, activity.exifBean)
                : File2Gallery.saveIJpeg2GalleryForNew(Utils.getApp(), activity.sensorImageSrc, activity.sensorTemperatureSrc, activity.vlImagSrc, mergeBitmap, bean, activity.exifBean);
        if (saved) {
            IJpegEditActivity.playRawAudio(activity, Utils.getApp(), R.raw.camera_click);
            AppUtil.showCenterToast(R.string.save_successfully);
            if (!overOld) {
                AlbumUtil.refreshAlbumOnly();
            }
        } else {
            AppUtil.showCenterToast(R.string.save_fail);
        }
        // Reached after success or failure, but not after the null-merge return above.
        activity.ijpegBean0210 = null;
        LiveEventBus.get("EDIT_ACTIVITY_EXIT_SAVE").post(true);
        activity.finish();
    }
}
