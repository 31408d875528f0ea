/*
 * Shows a horizontal picker of colour modes for an image source described by a FakeColor passed in
 * the fragment arguments. onCreate reads that FakeColor, and bindView builds the item list and a
 * ValriRelAdapter from it. Every onResume reselects the current mode, taken from the FakeColor or
 * from MMKV. Picks are forwarded to a listener set by the host, and updateOrientation redraws the
 * items at a new rotation.
 */
package com.dalvitro.previewmodule.rs300;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import databinding.FakeColorBinding;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseApplication;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.widget.HorizontalScrollPickView;
import com.common.rootbaselibrary.global.ViewSource;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.dalvitro.previewmodule.mode.FakeColor;
import com.tencent.mmkv.MMKV;

import app.valrirel.ValriRelAdapter;
import app.valrirel.ValriRelItem;

import app.utils.AppUtils2;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

public class FakeColorFragment extends BaseFragment {

    private ArrayList<ValriRelItem> fakeColorBeans;
    private ValriRelAdapter fakeColorViewAdapter;
    private FakeColorBinding binding;

    private HorizontalScrollPickView.SelectListener onSelectedListener;

    private FakeColor fakeColor;

    /**
     * Default MMKV store holding the saved modes; only setSelect reads it.
     */
    private final MMKV mmkv = MMKV.defaultMMKV();

    public static FakeColorFragment newInstance(FakeColor fakeColor) {
        Bundle args = new Bundle();
        // Stored as a Serializable under fake_color_data, and onCreate reads it back with the same
        // key.
        args.putSerializable("fake_color_data", fakeColor);
        FakeColorFragment fragment = new FakeColorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(com.dalvitro.previewmodule.R.layout.fragment_color_fake, container, false);
        // The layout root must be a LinearLayout, and fakeColorView is required: if it is missing,
        // this throws with its resource name.
        LinearLayout rootLayout = (LinearLayout) root;
        int id = com.dalvitro.previewmodule.R.id.fakeColorView;
        HorizontalScrollPickView fakeColorView = (HorizontalScrollPickView) ViewBindings.findChildViewById(root, id);
        if (fakeColorView == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        binding = new FakeColorBinding(rootLayout, fakeColorView);
        return rootLayout;
    }

    @Override
    public void initView(View view) {
        bindView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments fakeColor stays null, which makes bindView and setSelect return
            // early.
            fakeColor = (FakeColor) getArguments().getSerializable("fake_color_data");
        }
    }

    private void bindView() {
        if (fakeColor == null) {
            LogUtils.i(FakeColorFragment.class.getName() + " fakeColor is null");
            return;
        }

        // The flag that selects the item list depends on the source: SENSOR uses isDual, and every
        // other source uses isP2lDIjpeg.
        if (ViewSource.SENSOR.equals(fakeColor.viewSource)) {
            LogUtils.i("fakeColor.isDual = " + fakeColor.isDual);
            fakeColorBeans = AppUtils2.getValriRelList(getActivity(), fakeColor.isDual);
        } else {
            LogUtils.i("fakeColor.isP2lDIjpeg = " + fakeColor.isP2lDIjpeg);
            fakeColorBeans = AppUtils2.getValriRelList(getActivity(), fakeColor.isP2lDIjpeg);
        }




        fakeColorViewAdapter = new ValriRelAdapter(getActivity(),
                fakeColor.viewSource,
                BaseApplication.getInstance().currentLoadViewState,
                fakeColorBeans,
                fakeColor.imageSrc,
                fakeColor.imageWidth,
                fakeColor.imageHeight,
                fakeColor.isP2lDIjpeg,
                fakeColor.ROTATE_FLIP_IR_DEGREE
        );

        // Passed as a method reference, so the adapter reads the fragment's lifecycle when it
        // needs it rather than a value captured now.
        fakeColorViewAdapter.lifecycleSupplier = this::getLifecycle;
        // The starting rotation comes from screenDegree, and updateOrientation changes it later.
        fakeColorViewAdapter.rotation = fakeColor.screenDegree;

        binding.fakeColorView.setAdapter(fakeColorViewAdapter);

        binding.fakeColorView.setSelectListener((view, position, id) -> handleSelect(view, position, id));

    }

    private void handleSelect(View view, int position, int id) {
        // Selections made before a listener is set are dropped.
        if (onSelectedListener != null) {
            onSelectedListener.onSelect(view, position, id);
        }
    }

    /**
     * Selection priority: an explicit valriRel in FakeColor first. Otherwise the mode saved in
     * MMKV is used, under separate keys for dual and single, falling back to YP0100 when nothing
     * is saved.
     */
    private void setSelect() {
        if (fakeColor == null) {
            return;
        }
        ValrirelType valriRel = fakeColor.valriRel;
        if (valriRel != null) {
            // An explicit mode is mapped to an index using the isP2lDIjpeg flag, while the saved
            // modes below use the dual flag. For example, a dual FakeColor with no valriRel and
            // nothing saved maps YP0100's value with dual set to true.
            binding.fakeColorView.setDefaultSelectedIndex(AppUtils2.valriRelToIndex(valriRel.getValue(), fakeColor.isP2lDIjpeg));
        } else if (fakeColor.isDual) {
            String valriRelName = mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue());
            binding.fakeColorView.setDefaultSelectedIndex(AppUtils2.valriRelToIndex(valriRelName, true));
        } else {
            String valriRelName = mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue());
            binding.fakeColorView.setDefaultSelectedIndex(AppUtils2.valriRelToIndex(valriRelName, false));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reselecting on each resume restores the mode whenever the fragment comes back, reading
        // MMKV afresh each time.
        setSelect();
    }

    public void setSelectListener(HorizontalScrollPickView.SelectListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    public void updateOrientation(int rotate) {
        // Before bindView has built the adapter, or when fakeColor was null, the new rotation is
        // ignored.
        if (fakeColorViewAdapter != null) {
            fakeColorViewAdapter.rotation = rotate;
            binding.fakeColorView.updateView();
        }
    }
}
