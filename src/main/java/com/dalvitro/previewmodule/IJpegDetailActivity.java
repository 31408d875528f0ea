/*
 * Activity shown as a narrowed window that displays one image file: its base name, size, EXIF
 * date-time, a location label, and a rounded, center-cropped thumbnail. initView reads the
 * autowired imagePath field, so the path must be injected before the view is set up. Tapping the
 * edit icon opens a rename dialog, which is kept in a static field so onDestroy can dismiss it.
 * loadImage swaps in a new path, updates the stored name and starts a media scan whose listener is
 * bound to this activity.
 */
package com.dalvitro.previewmodule;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.DialogUtil;
import com.common.baselibrary.util.MyIJpegUtils;
import com.common.rootbaselibrary.widget.GlideRoundTransform;
import com.tencent.mmkv.MMKV;

import databinding.HeadbarBinding;
import app.album2.SingleMediaScannerClient;
import views.ViewFinder;

import java.io.File;

@Route(path = "/usbir/IJpegDetailActivity")
public class IJpegDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The name matches the extra key the generated injector reads, and it is the only source of
     * the path before initView runs.
     */
    @Autowired(name = "IJPEG_PATH")
    public String imagePath;
    public File imageFile;
    public String fileName;
    /**
     * Because this field is static, every instance shares it, and destroying any instance
     * dismisses and clears the dialog.
     */
    public static Dialog editDialog;
    /**
     * Passed to the rename dialog as the length limit for the new name.
     */
    public final int maxLength = 16;
    public File cachedFile;
    public String pendingPath;
    public String lastPath;
    public HeadbarBinding binding;

    public IJpegDetailActivity() {
        MMKV.defaultMMKV();
    }

    public static String getLogTag(IJpegDetailActivity activity) {
        return activity.TAG;
    }

    @Override
    public View getContentView() {
        // The layout is inflated with no parent, and id is reassigned before each lookup so that a
        // failure reports the first child that was not found.
        View view = getLayoutInflater().inflate(R.layout.activity_ijpeg_detail, null, false);
        int id = R.id.etFileName;
        TextView etFileName = (TextView) ViewFinder.findChildViewById(view, id);
        if (etFileName != null) {
            id = R.id.ivEdit;
            ImageView ivEdit = (ImageView) ViewFinder.findChildViewById(view, id);
            if (ivEdit != null) {
                id = R.id.ivImage;
                ImageView ivImage = (ImageView) ViewFinder.findChildViewById(view, id);
                if (ivImage != null) {
                    id = R.id.tvFileDetail;
                    TextView tvFileDetail = (TextView) ViewFinder.findChildViewById(view, id);
                    if (tvFileDetail != null) {
                        // The root of the layout must be a LinearLayout, or this cast throws.
                        LinearLayout root = (LinearLayout) view;
                        this.binding = new HeadbarBinding(root, etFileName, ivEdit, ivImage, tvFileDetail);
                        return root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * 加载对应的图片
     */
    public void loadImage(String imagePath) {

        // The previous path is scanned first with no listener, then the new path is stored and
        // scanned with a listener tied to this activity. For example, "/x/a.jpg" sets fileName to
        // "a".
        new SingleMediaScannerClient(Utils.getApp(), this.imagePath, null);
        this.imagePath = imagePath;
        fileName = FileUtils.getFileNameNoExtension(FileUtils.getFileByPath(imagePath));
        new SingleMediaScannerClient(Utils.getApp(), imagePath, new MediaScanListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LogUtils.i("initData");
        setFinishOnTouchOutside(true);
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // This keeps the window at 90% of the display width, so a 1080 px wide screen gives 972
        // px.
        lp.width = (int) (dm.widthPixels * 0.9);
        getWindow().setAttributes(lp);

    }

    @Override
    public void updateFonts() {
    }

    @Override
    public void initView() {
        imageFile = FileUtils.getFileByPath(imagePath);
        // The name has no extension, so "IR_01.jpg" is shown as "IR_01".
        fileName = FileUtils.getFileNameNoExtension(imageFile);
        binding.etFileName.setText(fileName);
        String size = FileUtils.getSize(imageFile);
        String time = MyIJpegUtils.getInstance().getExifBeanByPath(imagePath).getTAG_DATETIME();
        String location = getResources().getString(com.gartelor.reslibrary.R.string.filename_loc) + "acmethermal";
        // The detail text has three lines: size, EXIF time, and the localized label followed by a
        // fixed suffix.
        binding.tvFileDetail.setText(size + "\n" + time + "\n" + location);
        binding.ivEdit.setOnClickListener(this);

        // The image loads through the application context, with a center crop applied first and a
        // 5-unit rounded corner second.
        Glide.with(Utils.getApp()).as(Drawable.class).load(imageFile)
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new GlideRoundTransform(Utils.getApp(), 5))
                .into(binding.ivImage);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivEdit) {
            // The dialog is prefilled with the current name, and RenameDialogListener handles the
            // result.
            editDialog = DialogUtil.showEditLabelDialog(this, getResources().getString(com.gartelor.reslibrary.R.string.filename_rename), fileName, maxLength, new RenameDialogListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        if (editDialog != null) {
            editDialog.dismiss();
            editDialog = null;
        }
        super.onDestroy();
    }

}
