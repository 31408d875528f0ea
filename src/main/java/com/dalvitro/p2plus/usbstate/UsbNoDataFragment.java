/*
 * Shows the screen for a USB device with no photos: an album image that rotates with the device
 * and a Lottie animation. getContentView requires both views and builds the binding that every
 * later method reads. initView creates the OrientationDetector, and initData attaches the album
 * click listener. onResume enables the detector and plays the animation, onStop disables it and
 * pauses playback, and onDestroy cancels the animation. Each orientation change the detector
 * reports reaches onRefresh, which rotates the album image to the matching degree.
 */
package com.dalvitro.p2plus.usbstate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.util.OrientationDegreeUtil;
import com.common.baselibrary.util.OrientationDetector;
import com.tm.p2s.R;

import usb.listeners.UsbNoDataAlbumListener;

import views.ViewFinder;

import v4.UsbStateBinding;

/**
 * 未照片 Fragment
 */
@Route(path = "/app/UsbNoDataFragment")
public class UsbNoDataFragment extends BaseFragment implements OrientationDetector.RefreshUIListener {
    public OrientationDetector orientationDetector;

    /**
     * Created with this fragment at field initialization; it receives clicks only after initData
     * sets it on ivAlbum.
     */
    public final UsbNoDataAlbumListener clickListener = new UsbNoDataAlbumListener(this);

    public UsbStateBinding binding;

    @Override
    public final void initData(Context context) {
        // Depends on getContentView having set binding; a null binding throws here.
        binding.ivAlbum.setOnClickListener(clickListener);
    }

    @Override
    public final void initView(View root) {
        orientationDetector = new OrientationDetector(Utils.getApp(), this);
        // Lets the Lottie animation play even when the device's system animations are disabled.
        binding.ltGift.setIgnoreDisabledSystemAnimations(true);
    }

    @Override
    public final void onRefresh(int orientation) {
        LogUtils.i("OrientationDetector->onRefresh=" + orientation);
        int rotation = OrientationDegreeUtil.getDegreeByOrientation(Utils.getApp(), orientation);
        // Only ivAlbum turns with the device; the animation view keeps its layout orientation.
        binding.ivAlbum.setRotation(rotation);
    }

    @Override
    public final int getCurrentRequestedOrientation() {
        // Requires an attached fragment, since getActivity() is null otherwise.
        return getActivity().getRequestedOrientation();
    }

    @Override
    public final View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_usb_no_data, container, false);
        int id = R.id.ivAlbum;
        ImageView ivAlbum = (ImageView) ViewFinder.findChildViewById(view, id);
        // id changes to lt_gift only once ivAlbum is present. For example, if ivAlbum is missing,
        // id stays R.id.ivAlbum and the exception names it.
        if (ivAlbum != null) {
            id = R.id.lt_gift;
            LottieAnimationView ltGift = (LottieAnimationView) ViewFinder.findChildViewById(view, id);
            if (ltGift != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                binding = new UsbStateBinding(root, ivAlbum, ltGift, 1);
                return root;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public final int getScreenDegree() {
        // Delegates to the detector's normalized orientation.
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.i("UsbNoDataFragment->onResume");
        orientationDetector.enable();
        // Pairs with onStop: the detector and the animation run only while the fragment is in the
        // foreground.
        binding.ltGift.playAnimation();
    }

    @Override
    public final void onStop() {
        super.onStop();
        LogUtils.i("onStop");
        orientationDetector.disable();
        LottieAnimationView animationView = binding.ltGift;
        // A pause rather than a cancel, so playback resumes from the same frame on the next
        // onResume.
        animationView.pauseAnimation();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LogUtils.i("onDestroy");
        // Final cancel when the fragment is destroyed; onStop has already paused playback.
        binding.ltGift.cancelAnimation();
    }
}
