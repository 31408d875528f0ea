/*
 * Shows an error image for a failed USB load and rotates it to follow the device's physical
 * orientation. getContentView builds the binding around the required ivAlbum view. initView
 * creates the OrientationDetector that onResume enables and onStop disables. While enabled, the
 * detector calls onRefresh, which turns the reported orientation into degrees and rotates the
 * bound content view. The detector also reads the requested orientation and current screen degree
 * back through getCurrentRequestedOrientation and getScreenDegree.
 */
package com.dalvitro.p2plus.usbstate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.util.OrientationDegreeUtil;
import com.common.baselibrary.util.OrientationDetector;
import com.tm.p2s.R;

import views.ViewFinder;

import app.binding.ContainerBinding;

/**
 * Registered with ARouter so the fragment can be created from this path string.
 */
@Route(path = "/app/UsbLoadErrorFragment")
public class UsbLoadErrorFragment extends BaseFragment implements OrientationDetector.RefreshUIListener {
    /**
     * Created in initView; onResume, onStop and getScreenDegree dereference it, so initView must
     * run before any of them.
     */
    public OrientationDetector orientationDetector;

    public ContainerBinding binding;


    @Override
    public final void initData(Context context) {

    }

    @Override
    public final void initView(View root) {
        // Built with the application context from Utils.getApp() and this fragment as the refresh
        // listener.
        orientationDetector = new OrientationDetector(Utils.getApp(), this);
    }

    @Override
    public final void onRefresh(int orientation) {
        LogUtils.i("OrientationDetector->onRefresh=" + orientation);
        // The degree comes from OrientationDegreeUtil for the app context and is applied to the
        // content view as its rotation.
        int rotation = OrientationDegreeUtil.getDegreeByOrientation(Utils.getApp(), orientation);
        ((ImageView) binding.content).setRotation(rotation);
    }

    @Override
    public final int getCurrentRequestedOrientation() {
        // getActivity() is non-null only while the fragment is attached, so this must not be
        // called after detach.
        return getActivity().getRequestedOrientation();
    }

    @Override
    public final View getContentView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_usb_load_error, container, false);
        // ivAlbum is the only required child view; a missing one throws with its resource name.
        ImageView ivAlbum = (ImageView) ViewFinder.findChildViewById(view, R.id.ivAlbum);
        if (ivAlbum == null) {
            String resourceName = view.getResources().getResourceName(R.id.ivAlbum);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        ConstraintLayout root = (ConstraintLayout) view;
        binding = new ContainerBinding(root, ivAlbum, 3);
        return root;
    }




    @Override
    public final int getScreenDegree() {
        // Reports the detector's normalized orientation rather than a value kept in this fragment.
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.i("onResume");
        // Enabled on resume and disabled on stop, so orientation callbacks arrive only while the
        // fragment is resumed.
        orientationDetector.enable();
    }

    @Override
    public final void onStop() {
        super.onStop();
        LogUtils.i("onStop");
        orientationDetector.disable();
    }
}
