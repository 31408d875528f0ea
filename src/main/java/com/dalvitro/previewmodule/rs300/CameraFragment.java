/*
 * Control bar for the camera screen with three image buttons. The photo, record and gallery
 * buttons pass taps to an OnCameraListener that the host supplies through setCameraListener. The
 * gallery button shows a thumbnail of the media file that File2Gallery.getFirstMediaPath returns.
 * After the record button is tapped, a message posted to mHandler refreshes the record icon from
 * the recording state. onResume refreshes that icon and the thumbnail again, and
 * notifyThumbChanged lets the host load a new thumbnail, taking a frame when the path is a video.
 */
package com.dalvitro.previewmodule.rs300;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import databinding.CameraBinding;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.File2Gallery;
import com.common.baselibrary.util.TakeVideoHelper;
import com.dalvitro.previewmodule.dual.MediaRecordManager;

import com.bumptech.glide.request.RequestOptions;

import androidx.viewbinding.ViewBindings;

public class CameraFragment extends BaseFragment {

    private static final String TAKE_PHOTO = "take_photo";
    private static final String VIDEO_RECORDING = "video_recording";
    private String operation = TAKE_PHOTO;
    /**
     * Message code for the delayed icon refresh; mHandler matches msg.what against it.
     */
    private int MESSAGE_UPDATE_VIDEO_ICON = 10001;

    public interface OnCameraListener {
        void takePhoto();

        void recorder();

        void openGalley();
        void onFocus();
    }

    private CameraBinding binding;
    private OnCameraListener cameraListener;

    /**
     * Bound to the looper of the thread that constructs the fragment, so handleMessage and the
     * icon update run on that thread.
     */
    private Handler mHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MESSAGE_UPDATE_VIDEO_ICON) {
                modifyOperation();
            }
        }
    };

    // Returns true when nothing is being recorded; otherwise shows a hint and returns false.
    private boolean isRecording() {
        if (!TakeVideoHelper.getInstance().isRecording() && !MediaRecordManager.getInstance().isRecording()) {
            return true;
        }
        ToastUtils.showShort(getString(com.gartelor.reslibrary.R.string.promopt_is_recording));
        return false;
    }

    /**
     * Picks the recording source by device type: AppUtil.isP2LD() selects MediaRecordManager,
     * otherwise TakeVideoHelper. It then sets the record button's active or inactive icon to
     * match. It reads binding, so it must run after getContentView has created it.
     */
    private void modifyOperation() {
        boolean isRecording;
        if (AppUtil.isP2LD()) {
            isRecording = MediaRecordManager.getInstance().isRecording();
        }else {
            isRecording = TakeVideoHelper.getInstance().isRecording();
        }
        LogUtils.i("isRecording = " + isRecording);
        if (isRecording) {
            binding.imgTakeVideo.setImageResource(com.gartelor.reslibrary.R.mipmap.ic_record_active);
        } else {
            binding.imgTakeVideo.setImageResource(com.gartelor.reslibrary.R.mipmap.ic_record_inactive);
        }
    }

    public static CameraFragment newInstance() {
        Bundle args = new Bundle();
        CameraFragment fragment = new CameraFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Binds the three required buttons by hand. id always holds the last id looked up, so when
        // a lookup returns null the thrown message names that view. For example, a missing
        // imgStartup reports imgStartup's resource name.
        View root = inflater.inflate(com.dalvitro.previewmodule.R.layout.fragment_camera, container, false);
        int id = com.dalvitro.previewmodule.R.id.imgGalley;
        ImageView imgGalley = (ImageView) ViewBindings.findChildViewById(root, id);
        if (imgGalley != null) {
            id = com.dalvitro.previewmodule.R.id.imgStartup;
            ImageView imgStartup = (ImageView) ViewBindings.findChildViewById(root, id);
            if (imgStartup != null) {
                id = com.dalvitro.previewmodule.R.id.imgTakeVideo;
                ImageView imgTakeVideo = (ImageView) ViewBindings.findChildViewById(root, id);
                if (imgTakeVideo != null) {
                    // The layout root must be a ConstraintLayout, otherwise this cast throws.
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    binding = new CameraBinding(rootLayout, imgGalley, imgStartup, imgTakeVideo);

                    return rootLayout;
                }
            }
        }
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }


    @Override
    public void initData(Context context) {
        String path = File2Gallery.getFirstMediaPath(getActivity());
        // With no media path, the default gallery icon is shown and no load is started.
        if (path == null || path.isEmpty()) {
            binding.imgGalley.setImageResource(com.gartelor.reslibrary.R.mipmap.ic_galley);
            return;
        }
        // Disk and memory caches are both skipped, so each call decodes the file again instead of
        // reusing an earlier image for the same path.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
        Glide.with(Utils.getApp()).load(path).apply(options).error(com.gartelor.reslibrary.R.mipmap.ic_galley).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                LogUtils.d("onLoadFailed = " + e.getMessage());
                // Returning false keeps Glide's default handling, so the error icon is still set
                // on the view.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                LogUtils.d("onResourceReady = ");
                return false;
            }
        }).into(binding.imgGalley);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView(View view) {
        // Each handler calls cameraListener without a null check, so setCameraListener must be
        // called before the buttons can be tapped.
        binding.imgStartup.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cameraListener.takePhoto();
            }
        });
        binding.imgTakeVideo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // recorder() runs first. The icon refresh is posted 50 ms later, so
                // modifyOperation reads the recording state after this call returns, not during
                // it.
                cameraListener.recorder();
                //modify video icon
                mHandler.sendEmptyMessageDelayed(MESSAGE_UPDATE_VIDEO_ICON, 50);
            }
        });
        binding.imgGalley.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cameraListener.openGalley();
            }
        });
    }

    public void notifyThumbChanged(String path) {
        // The gallery icon serves as placeholder, and caching is disabled as in initData.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(com.gartelor.reslibrary.R.mipmap.ic_galley);
        if (AppUtil.isVideoType(path)) {
            // For video paths, Glide's VideoDecoder extracts the frame at 1,000,000 microseconds,
            // one second into the clip, instead of its default frame.
            options = options.set(VideoDecoder.TARGET_FRAME, 1000000L);
        }

        RequestBuilder<Drawable> into = Glide.with(Utils.getApp()).load(path).apply(options);
        // This custom target sets the drawable only on success. A failed load or a clear leaves
        // the view's current image unchanged.
        into.into(new CustomViewTarget<ImageView, Drawable>(binding.imgGalley) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                binding.imgGalley.setImageDrawable(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {}

            @Override
            public void onResourceCleared(@Nullable Drawable placeholder) {}
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the record icon and gallery thumbnail reflect
        // changes made while the fragment was paused.
        modifyOperation();

        String path = File2Gallery.getFirstMediaPath(getActivity());
        if (path == null || path.isEmpty()) {
            binding.imgGalley.setImageResource(com.gartelor.reslibrary.R.mipmap.ic_galley);
            return;
        }
        notifyThumbChanged(path);
    }

    public void setCameraListener(OnCameraListener cameraListener) {
        this.cameraListener = cameraListener;

    }


}
