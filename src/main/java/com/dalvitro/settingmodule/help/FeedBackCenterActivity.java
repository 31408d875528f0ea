/*
 * Runs a feedback form where the user enters an email address and problem text and attaches up to
 * four pictures or videos picked from an album. getContentView binds the required views, and
 * initView wires the clicks, the text watchers and the thumbnail size. initData creates a
 * FeedbackInfo with a working directory and an event JSON file. openAlbum configures the picker
 * with the number of free slots. The static callbacks handle album events, and onImagesSelected
 * checks each path before adding a removable thumbnail and the path to feedbackInfo.imagePaths.
 * onStop dismisses any loading dialog and onDestroy deletes the working files.
 */
package com.dalvitro.settingmodule.help;

import app.debug.MiscUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.common.baselibrary.IJpegDetailDialog;
import com.common.baselibrary.R;
import com.common.baselibrary.base.BaseActivity;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.File2Gallery;
import com.gartelor.commonlibrary.util.FileUtil;
import com.common.baselibrary.util.PropertyJsonHelper;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.commonlibrary.view.floatball.utils.DensityUtil;
import com.elbenex.album.InfiAlbumThrowable;
import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.constant.MimeType;
import com.elbenex.album.engine.GlideImageLoader;

import app.binding.FeedBackCenterBinding;
import app.album.SelectionCreator;
import app.album.SignedActivityHolder;
import album.config.AlbumOptions;

import headbar.HeadbarBinding;

import views.ViewFinder;

import feedback.ui.FeedBackAlbumListener;
import feedback.FeedBackClickListener;
import feedback.FeedbackInfo;
import feedback.ui.ItemClickHandler;
import feedback.ui.TextLengthWatcher;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/setting/PAGE_FeedBackCenterActivity")
public class FeedBackCenterActivity extends BaseActivity {

    public FeedBackCenterBinding binding;
    /**
     * Request code handed to the album builder's forResult when the picker is launched.
     */
    public final int albumRequestCode = 1001;
    /**
     * Cap on attached files; it sets the thumbnail width (a quarter of the row) and, minus the
     * stored paths, how many more files the album may select.
     */
    public final int maxImageCount = 4;
    public FeedbackInfo feedbackInfo;
    public int uploadCount;
    /**
     * onStop dismisses this dialog and resets the field to null, so no dialog stays shown after
     * the screen stops.
     */
    public Dialog loadingDialog;
    /**
     * Built only after llImgList has been laid out; every thumbnail tile added in onImagesSelected
     * reuses this one instance.
     */
    public LinearLayout.LayoutParams imageLayoutParams;
    /**
     * One listener instance serves the more-button setup, the add-picture icon and the submit
     * button.
     */
    public final FeedBackClickListener clickListener = new FeedBackClickListener(this);

    @Override
    public final View getContentView() {
        View view = getLayoutInflater().inflate(com.dalvitro.settingmodule.R.layout.activity_feed_back_center, null, false);
        // Each required view is looked up in turn and id is updated before every lookup, so when
        // the chain stops the exception names the first view that was not found; anchor, the three
        // card views and the tint card are only checked, not stored in the binding.
        int id = com.dalvitro.settingmodule.R.id.anchor;
        if ((LinearLayout) ViewFinder.findChildViewById(view, id) != null) {
            id = com.dalvitro.settingmodule.R.id.emailCardView;
            if ((CardView) ViewFinder.findChildViewById(view, id) != null) {
                id = com.dalvitro.settingmodule.R.id.etEmailAddressInput;
                EditText etEmail = (EditText) ViewFinder.findChildViewById(view, id);
                if (etEmail != null) {
                    id = com.dalvitro.settingmodule.R.id.etProblemInput;
                    EditText etProblem = (EditText) ViewFinder.findChildViewById(view, id);
                    if (etProblem != null) {
                        id = com.dalvitro.settingmodule.R.id.feedbackToolbar;
                        View toolbarView = ViewFinder.findChildViewById(view, id);
                        if (toolbarView != null) {
                            // The toolbar view is bound as a header bar; findToolbarById later
                            // returns its root, and updateFonts styles its title.
                            HeadbarBinding headbar = HeadbarBinding.bind(toolbarView);
                            id = com.dalvitro.settingmodule.R.id.imgAddPic;
                            ImageView imgAddPic = (ImageView) ViewFinder.findChildViewById(view, id);
                            if (imgAddPic != null) {
                                id = com.dalvitro.settingmodule.R.id.llImgList;
                                LinearLayout llImgList = (LinearLayout) ViewFinder.findChildViewById(view, id);
                                if (llImgList != null) {
                                    id = com.dalvitro.settingmodule.R.id.questionCardView;
                                    if ((CardView) ViewFinder.findChildViewById(view, id) != null) {
                                        id = com.dalvitro.settingmodule.R.id.questionCardViewTint;
                                        if ((CardView) ViewFinder.findChildViewById(view, id) != null) {
                                            id = com.dalvitro.settingmodule.R.id.tevContactEmail;
                                            TextView tvContactEmail = (TextView) ViewFinder.findChildViewById(view, id);
                                            if (tvContactEmail != null) {
                                                id = com.dalvitro.settingmodule.R.id.tvProblemDescription;
                                                TextView tvProblemDescription = (TextView) ViewFinder.findChildViewById(view, id);
                                                if (tvProblemDescription != null) {
                                                    id = com.dalvitro.settingmodule.R.id.tvProblemLength;
                                                    TextView tvProblemLength = (TextView) ViewFinder.findChildViewById(view, id);
                                                    if (tvProblemLength != null) {
                                                        id = com.dalvitro.settingmodule.R.id.tvSubmit;
                                                        MarqueeTextView tvSubmit = (MarqueeTextView) ViewFinder.findChildViewById(view, id);
                                                        if (tvSubmit != null) {
                                                            id = com.dalvitro.settingmodule.R.id.tvUploadImg;
                                                            TextView tvUploadImg = (TextView) ViewFinder.findChildViewById(view, id);
                                                            if (tvUploadImg != null) {
                                                                id = com.dalvitro.settingmodule.R.id.uploadCardView;
                                                                if ((CardView) ViewFinder.findChildViewById(view, id) != null) {
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new FeedBackCenterBinding(root, etEmail, etProblem, headbar, imgAddPic,
                                                                            llImgList, tvContactEmail, tvProblemDescription, tvProblemLength, tvSubmit, tvUploadImg);
                                                                    return root;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void initView() {
        setupMore(clickListener);
        binding.imgAddPic.setOnClickListener(clickListener);
        // post defers the size calculation until llImgList has a measured width; for example, a
        // width of 1000 px gives 1000 / 4 = 250, so each tile is 250 x 250 px.
        binding.llImgList.post(() -> {
            int size = binding.llImgList.getWidth() / maxImageCount;
            imageLayoutParams = new LinearLayout.LayoutParams(size, size);
        });
        // The second argument tells TextLengthWatcher which field it watches: 0 for the problem
        // text and 1 for the email address.
        binding.etProblemInput.addTextChangedListener(new TextLengthWatcher(this, 0));
        binding.etEmailInput.addTextChangedListener(new TextLengthWatcher(this, 1));
        // toolbar comes from BaseActivity; its more button is hidden with INVISIBLE rather than
        // GONE, so it still takes up its layout space.
        toolbar.findViewById(R.id.tvMore).setVisibility(View.INVISIBLE);
        ((MarqueeTextView) binding.tvSubmit).setOnClickListener(clickListener);
        setToolbarTitle(getString(com.gartelor.reslibrary.R.string.feedback));
    }

    @Override
    public final void initData(Bundle bundle) {
        // feedbackInfo is assigned only here, and onDestroy and updateAddPicVisibility read it
        // without a null check, so initData must run first.
        FeedbackInfo files = new FeedbackInfo();
        feedbackInfo = files;
        String directory = files.dir;
        LogUtils.d("fileDirectory = " + directory);
        files.context = this;
        // The directory in files.dir is created before any file is written; onDestroy deletes it
        // again.
        com.gartelor.commonlibrary.util.FileUtil.createOrExistsDir(directory);
        PropertyJsonHelper.getInstance().init();
        // The helper is initialised before addEvent, and the event carries the key event with
        // value 1000 and the current epoch milliseconds as a string.
        PropertyJsonHelper.getInstance().addEvent("event", "1000", "time", "" + System.currentTimeMillis());
        // The event JSON is written to the path in files.jsonPath.
        File2Gallery.saveStringToFile(PropertyJsonHelper.getInstance().getJson(), files.jsonPath);
    }


    @Override
    public final View findToolbarById() {
        // Hands the base class the root view of the bound header bar.
        return (RelativeLayout) ((HeadbarBinding) binding.headbar).root;
    }

    /**
     * Shows the add-picture icon while fewer than maxImageCount paths are stored and takes it out
     * of the layout at the limit; with 3 paths it stays visible, with 4 it becomes GONE.
     */
    public final void updateAddPicVisibility(){
        if (feedbackInfo.imagePaths.size()<maxImageCount) {
            binding.imgAddPic.setVisibility(View.VISIBLE);
        } else {
            binding.imgAddPic.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroy() {
        // Cleanup runs after the superclass has torn down. It removes the working folder and the
        // file in files.zipPath and empties the path list, so no selection outlives the screen.
        super.onDestroy();
        FeedbackInfo files = feedbackInfo;
        FileUtil.deleteFolder(files.dir);
        FileUtil.deleteFile(files.zipPath);
        files.imagePaths.clear();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The null check lets onStop run when no dialog was shown, and clearing the field keeps a
        // later stop from dismissing the same dialog again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
    @Override
    public final void updateFonts() {
        // Reapplies the app typeface to the submit button, the three labels and the header title.
        MiscUtils.applyAppTypeface(binding.tvSubmit);
        MiscUtils.applyAppTypeface(binding.tvProblemLength);
        MiscUtils.applyAppTypeface(binding.tvContactEmail);
        MiscUtils.applyAppTypeface(binding.tvProblemDescription);
        MiscUtils.applyAppTypeface((MarqueeTextView) binding.headbar.title);
    }

    /**
     * Only logs the reported path; no state changes.
     */
    public static void onImageReport(FeedBackCenterActivity feedBackCenterActivity, String path) {
        Log.i(feedBackCenterActivity.TAG, "setOnImageReport：imagePath = " + path);
    }

    public static void onImageDetail(FeedBackCenterActivity feedBackCenterActivity, Context context, Uri uri, String imagePath) {
        Log.i(feedBackCenterActivity.TAG, "setOnImageDetail: uri=" + uri + " imagePath = " + imagePath);
        LogUtils.i("setOnImageDetail：imagePath = " + imagePath);
        // Opens a detail dialog for the tapped image, built from both its path and its URI.
        IJpegDetailDialog builder = new IJpegDetailDialog(context, imagePath, uri);
        builder.show();
    }

    /**
     * Handles the album's selection; activity is the album screen, and it is finished on every
     * path through this method, including a null path list. Each entry is checked before a tile is
     * built, so rejected files are neither shown nor stored.
     */
    public static void onImagesSelected(FeedBackCenterActivity feedBackCenterActivity, Activity activity, List<Uri> uriList, List<String> pathList) {
        Log.i(feedBackCenterActivity.TAG, "setOnSelectedListener: uriList=" + uriList + " pathList = " + pathList);
        if (pathList == null){
            Log.e(feedBackCenterActivity.TAG,"pathList is null so return ");
            activity.finish();
            return;
        }
        for (int i = 0; i < pathList.size(); i++) {
            String imgPath = pathList.get(i);
            // An empty entry is skipped with only a log line, and the loop goes on with the
            // remaining entries.
            if (TextUtils.isEmpty(imgPath)) {
                Log.e(feedBackCenterActivity.TAG,"imgPath is null so return ");
                continue;
            }
            // Only .mp4, .jpg, .jpeg and .png pass, matched case-sensitively in all-lowercase or
            // all-uppercase form; for example, photo.JPG passes, but photo.Jpg gets the wrong-type
            // toast and is skipped.
            if(!imgPath.endsWith(".mp4") && !imgPath.endsWith(".MP4") && !imgPath.endsWith(".jpg") && !imgPath.endsWith(".JPG")
                && !imgPath.endsWith(".jpeg") && !imgPath.endsWith(".JPEG")
                    && !imgPath.endsWith(".png") && !imgPath.endsWith(".PNG")){
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.feedback_file_type_wrong);
                continue;
            }

            // A file that fails FileUtil.checkFileSize gets the size toast and is skipped without
            // affecting the other entries.
            if(!FileUtil.checkFileSize(imgPath)){
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.feedback_file_size_wrong);
                continue;
            }

            // Each accepted file becomes a square tile sized by imageLayoutParams. The tile holds
            // the preview under an 8 dp top margin and a delete icon in its top-right corner.
            FrameLayout frameLayout2 = new FrameLayout(feedBackCenterActivity);
            frameLayout2.setLayoutParams(feedBackCenterActivity.imageLayoutParams);

            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(feedBackCenterActivity);
            layoutParams2.topMargin = DensityUtil.dip2px(feedBackCenterActivity, 8F);
            imageView.setLayoutParams(layoutParams2);
            Glide.with(feedBackCenterActivity).load(new File(imgPath)).into(imageView);
            frameLayout2.addView(imageView);

            FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.gravity = Gravity.TOP | Gravity.RIGHT;
            ImageView deleteImageView = new ImageView(feedBackCenterActivity);
            deleteImageView.setLayoutParams(layoutParams3);
            deleteImageView.setImageResource(com.gartelor.reslibrary.R.mipmap.delete_img);
            frameLayout2.addView(deleteImageView);
            // The delete handler is given mode 0, this tile and this path.
            deleteImageView.setOnClickListener(new ItemClickHandler(0, feedBackCenterActivity,frameLayout2,imgPath));
            ((LinearLayout) feedBackCenterActivity.binding.llImgList).addView(frameLayout2);

            // The path is recorded only after its tile is added, so imagePaths and the tiles in
            // llImgList keep the same order.
            feedBackCenterActivity.feedbackInfo.imagePaths.add(imgPath);
        }
        // Checked once after the loop; for example, with 2 paths stored and 2 accepted, the count
        // reaches 4 and the add icon is hidden.
        feedBackCenterActivity.updateAddPicVisibility();
        activity.finish();
    }

    /**
     * Only logs the edited path.
     */
    public static void onImageEdit(FeedBackCenterActivity feedBackCenterActivity, String path) {
        Log.i(feedBackCenterActivity.TAG, "setOnImageEdit：imagePath = " + path);
    }

    /**
     * Media access granted: the album opens.
     */
    public static void onPermissionGranted(FeedBackCenterActivity feedBackCenterActivity) {
        openAlbum(feedBackCenterActivity);
    }

    /**
     * Configures and launches the album picker for this screen, with the result coming back under
     * albumRequestCode. Before launching, it throws InfiAlbumThrowable when the base file path is
     * not among all file paths, because that path becomes cameraPath and the full list becomes
     * filterTypes.
     */
    public static void openAlbum(FeedBackCenterActivity feedBackCenterActivity) {
        // The holder carries both the context and this activity to the selection builder.
        SignedActivityHolder holder = SignedActivityHolder.create(feedBackCenterActivity.mContext, feedBackCenterActivity);
        int[] mimeTypes = {MimeType.ALL.getValue()};
        SelectionCreator builder = new SelectionCreator(holder, mimeTypes);
        AlbumOptions option = builder.options;
        option.dateMode = DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR;
        String defaultFolderName = AppUtil.getBasicFilePath();
        // The list of all file paths becomes both the folder filter and the set that the default
        // folder must belong to.
        String[]  folderNames = (String[]) ( AppUtil.getAllFilePath().toArray(new String[ AppUtil.getAllFilePath().size()]) );
        if (!Arrays.asList(folderNames).contains(defaultFolderName)) {
            throw new InfiAlbumThrowable("'defaultFolderName' is not in 'folderNames' array");
        }

        option.cameraPath=defaultFolderName;
        option.filterTypes=folderNames;
        option.showSingleMediaType=false;
        option.themeRes = com.gartelor.reslibrary.R.style.Theme_Customize;
        // Pick mode from the start: check marks, and the confirm card that hands the selection on.
        option.enableEdit = true;
        option.enableReport = true;
        // This reads the selection limit before the builder's maxSelectable(...) sets it below, so
        // hasLimit (counted picks, as AlbumUtil's) follows the value the builder started with.
        if (option.maxSelectable == Integer.MAX_VALUE) {
            option.hasLimit = false;
        }else {
            option.hasLimit = true;
        }
        int imageSize = feedBackCenterActivity.feedbackInfo.imagePaths.size();
        // Only the free slots may be picked; with 1 path stored, 4 - 1 = 3 more can be selected,
        // and with 4 stored the limit passed is 0.
        builder.maxSelectable(feedBackCenterActivity.maxImageCount-imageSize);
        option.columnCount = 4;
        option.orientation = 1;
        // Separate FeedBackAlbumListener instances, each bound to this activity, are registered
        // for the selection, detail-refresh, edit and report events.
        FeedBackAlbumListener itemClickListener = new FeedBackAlbumListener(feedBackCenterActivity);
        option.showPreview = true;
        option.enableDetail = true;
        option.selectedListener = itemClickListener;
        option.imageEngine = new GlideImageLoader(3);
        FeedBackAlbumListener detailClickListener = new FeedBackAlbumListener(feedBackCenterActivity);
        option.showCamera = false;
        option.detailRefreshListener = detailClickListener;
        option.title = "Infrared";
        option.editListener = new FeedBackAlbumListener(feedBackCenterActivity);
        option.reportListener = new FeedBackAlbumListener(feedBackCenterActivity);
        // Launched last, after every option above has been set.
        builder.forResult(feedBackCenterActivity.albumRequestCode);
    }


}
