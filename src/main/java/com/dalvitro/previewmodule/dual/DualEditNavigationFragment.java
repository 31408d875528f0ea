/*
 * Runs a bottom edit bar whose three icons act as mutually exclusive tabs: picture-in-picture mix,
 * pseudo color and pro measurement. Each tab lazily creates a child fragment, caches it, and adds,
 * shows or hides it in one container. A separate ruler toggle is allowed only when the pseudo
 * color mode stored in MMKV permits it. Pseudo color picks are forwarded to a listener and saved
 * under two keys, which the ruler toggle reads back for IJPEG sources. The dual flag, view source,
 * builder and callbacks are read when views are built or child fragments are created, so they are
 * set before that. An orientation detector created in initView runs between onStart and onStop,
 * rotating the icons and passing the degree to any child fragments that exist.
 */
package com.dalvitro.previewmodule.dual;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.util.AppUtil;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.OrientationDetector;
import com.common.baselibrary.widget.HorizontalScrollPickView;
import com.common.rootbaselibrary.global.ViewSource;
import com.common.rootbaselibrary.widget.CheckableImageView;
import com.gartelor.commonlibrary.util.ValrirelType;
import com.dalvitro.previewmodule.R;
import com.dalvitro.previewmodule.base.SelectedTag;
import com.dalvitro.previewmodule.base.SelectedTagFragment;
import com.dalvitro.previewmodule.listener.CheckedCallback;
import com.dalvitro.previewmodule.listener.IJpegBean0210Builder;
import com.dalvitro.previewmodule.listener.OnDualEditChangedListener;
import com.dalvitro.previewmodule.mode.FakeColor;
import com.dalvitro.previewmodule.rs300.FakeColorFragment;
import com.dalvitro.previewmodule.rs300.ProTemperatureMeasureFragment;
import com.tencent.mmkv.MMKV;

import databinding.FragmentNavigationEditDualBinding;
import app.valrirel.ValriRelItem;
import app.utils.AppUtils2;
import views.ViewFinder;

public class DualEditNavigationFragment extends BaseFragment implements OrientationDetector.RefreshUIListener {
    /**
     * Holds the value of the color type last picked in onPseudoSelected; the ruler listener reads
     * it back when the view source is IJPEG.
     */
    private final String SAVE_EDIT_MODE_KEY = "IJ_CURRENT_PSEUDO_COLOR_MODE";
    /**
     * 伪彩模式
     */
    private final String PSEUDO_COLOR_MODE_FOR_TABLE_KEY = "IJ_PSEUDO_COLOR_MODE_FOR_TABLE";
    private final MMKV mmkv = MMKV.defaultMMKV();
    private FragmentNavigationEditDualBinding binding;
    /**
     * Tag of the tab last handled by switchFragmentByNav; while it is null, the next tab toggle
     * adds a fragment instead of switching.
     */
    private SelectedTag selectedTag;
    /**
     * Child fragments are created on first use by createByTag and reused afterwards; each stays
     * null until its tab is opened.
     */
    private DualMixModeFragment dualMixModeFragment;
    private FakeColorFragment fakeColorFragment;
    private ProTemperatureMeasureFragment proFragment;
    /**
     * Restored from the arguments in onCreate; its isDual flag chooses the pseudo color list when
     * the view source is SENSOR.
     */
    private FakeColor fakeColor;
    private CheckedCallback<String, Boolean> checkedCallback;
    private HorizontalScrollPickView.SelectListener onSelectedListener;
    private IJpegBean0210Builder builder;
    /**
     * Read in initView to hide the picture-in-picture tab, so it must be set before the view is
     * built; it also gates the SINGLE_VL checks.
     */
    private boolean isDualImage;
    private OrientationDetector orientationDetector;

    /**
     * Defaults to SENSOR; it picks which dual flag and which stored mode key the pseudo color and
     * ruler logic use.
     */
    private ViewSource viewSource = ViewSource.SENSOR;


    /**
     * Does nothing until the PRO tab has been opened at least once, because proFragment is created
     * lazily.
     */
    public void resetRuler() {
        if (proFragment != null)
            proFragment.resetRuler();
    }


    public void enabledClear(boolean enabled) {
        if (proFragment != null)
            proFragment.enabledClear(enabled);

    }

    public DualEditNavigationFragment() {
        // Required empty public constructor
    }

    private void notifyChecked(String s, Boolean aBoolean) {
        if (checkedCallback != null) {
            checkedCallback.onCall(s, aBoolean);
        }
    }


    public void setIsDualImage(boolean isDualImage) {
        this.isDualImage = isDualImage;
    }

    public void setViewSource(ViewSource viewSource) {
        this.viewSource = viewSource;
    }

    /**
     * Runs only when a select listener is set; it forwards the pick, then maps the selected index
     * to a color type and saves it.
     */
    private void onPseudoSelected(View view, int viewPosition, int selected) {
        if (onSelectedListener != null) {
            onSelectedListener.onSelect(view, viewPosition, selected);
            ValrirelType colorType;
            if (viewSource.equals(ViewSource.SENSOR)) {
                // The selected index must fall inside the list built for the chosen dual flag, or
                // get throws.
                colorType = ((ValriRelItem) AppUtils2.getValriRelList(getActivity(), fakeColor.isDual).get(selected)).colorType;
            } else {
                colorType = ((ValriRelItem) AppUtils2.getValriRelList(getActivity(), isDualImage).get(selected)).colorType;
                // For IJPEG sources, picking YP0100 or YP0200 only switches the ruler icon to
                // inactive; the checked state is left unchanged.
                if (ValrirelType.YP0100.equals(colorType) || ValrirelType.YP0200.equals(colorType)) {
                    binding.cbImgRuler.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_edit_ruler_inactive);
                }
            }
            // The same value goes under both keys, so the IJPEG ruler check sees the latest pick.
            mmkv.encode(PSEUDO_COLOR_MODE_FOR_TABLE_KEY, colorType.getValue());
            mmkv.encode(SAVE_EDIT_MODE_KEY, colorType.getValue());

        }

    }

    public void setIJpegBean0210Builder(IJpegBean0210Builder builder) {
        this.builder = builder;
    }


    /**
     * Maps an icon to its tag and fragment; any view other than the picture-in-picture and pro
     * icons, including imgFakeColor, falls through to FAKE_COLOR.
     */
    private SelectedTagFragment buildFragmentTag(CheckableImageView checkable) {
        SelectedTagFragment selectedTagFragment = new SelectedTagFragment();
        if (checkable == binding.imgPictureInPicture) {
            selectedTagFragment.tag = SelectedTag.DUAL_MIX_MODE;
            selectedTagFragment.fragment = createByTag(selectedTagFragment.tag);
        } else if (checkable == binding.imgPro) {
            selectedTagFragment.tag = SelectedTag.PRO;
            selectedTagFragment.fragment = createByTag(selectedTagFragment.tag);
        } else {
            selectedTagFragment.tag = SelectedTag.FAKE_COLOR;
            selectedTagFragment.fragment = createByTag(selectedTagFragment.tag);
        }
        return selectedTagFragment;
    }

    /**
     * Gives the icons radio-button behaviour: every sibling is unchecked before the tapped icon's
     * own state is applied.
     */
    private void onNavChecked(CheckableImageView[] checkableImageViews, CheckableImageView view, boolean isChecked) {
        for (CheckableImageView imageView : checkableImageViews) {
            if (view != imageView) {
                imageView.setChecked(false);
            }
        }
        //重点如果 SINGLE_VL 模式下，这里需要禁止 伪彩色功能的 打开
        if (view.getId() == R.id.imgFakeColor) {
            // With mix mode SINGLE_VL (MODE_MIX when nothing is stored) on a dual image, the
            // pseudo color tab is refused and no fragment switch happens.
            if ("SINGLE_VL".equals(MMKVUtil.getInstance().getString("IJ_MIX_MODE", "MODE_MIX")) && isDualImage) {
                AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.rgb_not_fake_color);
                view.setChecked(false);
                LogUtils.i("MODE_RGB  do not support FakeColor, so return");
                return;
            }
        }
        LogUtils.i("isChecked = " + isChecked);
        view.setChecked(isChecked);
        // buildFragmentTag calls createByTag on every toggle, so the PRO and mix-mode listeners
        // are attached again each time.
        SelectedTagFragment selectedTagFragment = buildFragmentTag(view);
        switchFragmentByNav(selectedTagFragment, isChecked);
    }

    public void setCheckedCallback(CheckedCallback<String, Boolean> checkedCallback) {
        this.checkedCallback = checkedCallback;
    }

    public void setSelectListener(HorizontalScrollPickView.SelectListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }


    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @param fake_color_data the color data
     * @return A new instance of fragment DualEditNavigationFragment.
     */
    public static DualEditNavigationFragment newInstance(FakeColor fake_color_data) {
        // The FakeColor is stored as a Serializable argument so onCreate can read it back,
        // including after the fragment is recreated.
        Bundle args = new Bundle();
        args.putSerializable("fake_color_data", fake_color_data);
        DualEditNavigationFragment fragment = new DualEditNavigationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("onCreate");
        if (getArguments() != null) {
            fakeColor = (FakeColor) getArguments().getSerializable("fake_color_data");
        }
    }



    @Override
    public void initView(View view) {
        LogUtils.d("initView");

        // Listeners go on all three icons before the picture-in-picture icon may be hidden; a
        // hidden icon keeps its listener.
        setupBottomNav();
        if (!isDualImage) {
            binding.imgPictureInPicture.setVisibility(View.GONE);
        }

        // Ruler toggle: the SINGLE_VL check applies only to IJPEG dual images, then the stored
        // color mode decides whether the ruler may turn on.
        binding.cbImgRuler.setOnCheckedChangeListener(new CheckableImageView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckableImageView view, boolean isChecked) {
                //重点如果 SINGLE_VL 模式下，这里需要禁止 测温功能的 打开
                if ("SINGLE_VL".equals(MMKVUtil.getInstance().getString("IJ_MIX_MODE", "MODE_MIX"))
                        && viewSource == ViewSource.IJPEG
                        && isDualImage) {
                    //MODE_RGB  do not support Measure, so return
                    AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.rgb_not_ruler);
                    view.setChecked(false);
                    LogUtils.i("MODE_RGB  do not support ruler, so return");
                    return;
                }
                LogUtils.i("onCheckedChanged isChecked = " + isChecked);
                ValrirelType valrirel;
                // IJPEG reads the key written by onPseudoSelected; other sources read a
                // device-dependent key. When nothing is stored the default is YP0100, so the ruler
                // is refused and a toast is shown.
                if (viewSource == ViewSource.IJPEG) {
                    String colorMode = mmkv.decodeString(SAVE_EDIT_MODE_KEY, ValrirelType.YP0100.getValue());
                    valrirel = AppUtils2.stringToValrirelType(colorMode);
                } else {
                    if (AppUtil.isP2LD()) {
                        String colorMode = mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE_FOR_DUAL", ValrirelType.YP0100.getValue());
                        valrirel = AppUtils2.stringToValrirelType(colorMode);
                    } else {
                        String colorMode = mmkv.decodeString("CURRENT_PSEUDO_COLOR_MODE", ValrirelType.YP0100.getValue());
                        valrirel = AppUtils2.stringToValrirelType(colorMode);
                    }
                }
                //YP0100 YP0200 模式下 不支持开启测温功能
                if (valrirel == ValrirelType.YP0100 || valrirel == ValrirelType.YP0200) {
                    AppUtil.showCenterToast(com.gartelor.reslibrary.R.string.pseudo_no_ruler);
                    LogUtils.e("YP0100 YP0200 high image no rule, so return");
                    // Unchecks the toggle and shows the inactive icon; the checked callback is not
                    // notified in this case.
                    binding.cbImgRuler.setChecked(false);
                    binding.cbImgRuler.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_edit_ruler_inactive);
                    return;
                }
                // The callback gets the localized pro_ruler label as its key together with the new
                // state.
                if (checkedCallback != null)
                    checkedCallback.onCall(getString(com.gartelor.reslibrary.R.string.pro_ruler), isChecked);
                // The icon follows the binding's actual checked state, not the isChecked argument.
                if (binding.cbImgRuler.isChecked()) {
                    binding.cbImgRuler.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_edit_ruler_active);
                } else {
                    binding.cbImgRuler.setImageResource(com.gartelor.reslibrary.R.mipmap.icon_edit_ruler_inactive);
                }
            }
        });
        orientationDetector = new OrientationDetector(Utils.getApp(), this);
    }

    @Override
    public void initData(Context context) {
    }

    private void setupBottomNav() {
        // All listeners share this array, so each icon can uncheck its siblings.
        final CheckableImageView[] checkableImageViews = {binding.imgPictureInPicture, binding.imgFakeColor, binding.imgPro};
        for (CheckableImageView imageView : checkableImageViews)
            imageView.setOnCheckedChangeListener((view, isChecked) -> onNavChecked(checkableImageViews, view, isChecked));
    }

    /**
     * 切换fragment
     *
     * @param selectedTagFragment fragment信息的封装类
     * @param isChecked           按钮选中状态
     */
    private void switchFragmentByNav(SelectedTagFragment selectedTagFragment, boolean isChecked) {
        // Example: tapping PRO first adds PRO; tapping FAKE_COLOR next adds it and hides PRO;
        // tapping PRO again finds PRO by tag, shows it and hides FAKE_COLOR.
        if (null == selectedTag) {
            //直接添加
            getChildFragmentManager().beginTransaction().add(R.id.fragmentContainer, selectedTagFragment.fragment, selectedTagFragment.tag.value).commit();
        } else if (!selectedTag.equals(selectedTagFragment.tag)) {
            //切换fragment
            Fragment targetFragment, originFragment;
            originFragment = getChildFragmentManager().findFragmentByTag(selectedTag.value);
            targetFragment = getChildFragmentManager().findFragmentByTag(selectedTagFragment.tag.value);
            if (targetFragment != null) {
                // originFragment is looked up by the previous tag, and that fragment was added by
                // an earlier call.
                getChildFragmentManager().beginTransaction().show(targetFragment).hide(originFragment).commit();
            } else {
                getChildFragmentManager().beginTransaction().add(R.id.fragmentContainer, selectedTagFragment.fragment, selectedTagFragment.tag.value).hide(originFragment).commit();
            }
        } else {
            // Same tab again: its visibility follows isChecked, so unchecking an icon hides its
            // panel without removing it.
            Fragment currentFragment = getChildFragmentManager().findFragmentByTag(selectedTagFragment.tag.value);
            if (!isChecked) {
                getChildFragmentManager().beginTransaction().hide(currentFragment).commit();
            } else {
                getChildFragmentManager().beginTransaction().show(currentFragment).commit();
            }
        }
        // The tag is recorded even when the panel was hidden, so the next toggle of the same icon
        // takes the same-tag branch.
        selectedTag = selectedTagFragment.tag;
    }

    /**
     * FAKE_COLOR and the builder are bound only when their fragment is first created; for PRO and
     * DUAL_MIX_MODE, view source and listeners are reapplied on every call.
     */
    private Fragment createByTag(SelectedTag selectedTag) {
        switch (selectedTag) {
            case FAKE_COLOR:
                if (null == fakeColorFragment) {
                    fakeColorFragment = FakeColorFragment.newInstance(fakeColor);
                    fakeColorFragment.setSelectListener(this::onPseudoSelected);
                }
                return fakeColorFragment;
            case PRO:
                if (proFragment == null)
                    proFragment = ProTemperatureMeasureFragment.newInstance();
                proFragment.setViewSource(viewSource);
                proFragment.setCheckedCallback(this::notifyChecked);
                return proFragment;
            case DUAL_MIX_MODE:
                if (null == dualMixModeFragment) {
                    dualMixModeFragment = DualMixModeFragment.newInstance(true);
                    dualMixModeFragment.setIJpegBean0210Builder(builder);

                }
                // Each edit event updates the singleton preview manager's mix settings before
                // asking it to redraw.
                dualMixModeFragment.setOnDualEditChangedListener(new OnDualEditChangedListener() {
                    @Override
                    public void changed() {
                        DualFusionCameraPreviewManager.getInstance().onEditDraw();
                    }

                    @Override
                    public void mixIntensityChanged(float strength) {
                        DualFusionCameraPreviewManager.getInstance().setMixStrength(strength);
                        DualFusionCameraPreviewManager.getInstance().onEditDraw();
                    }

                    @Override
                    public void onDistanceChanged(float distance) {
                        DualFusionCameraPreviewManager.getInstance().setMixDistance(distance);
                        DualFusionCameraPreviewManager.getInstance().onEditDraw();
                    }

                    @Override
                    public void spoIntensityChanged(float spoIntensity) {
                        DualFusionCameraPreviewManager.getInstance().setSpoStrength(spoIntensity);
                        DualFusionCameraPreviewManager.getInstance().onEditDraw();
                    }
                });
                return dualMixModeFragment;
            default:
                // Any other tag gets a new, uncached DualMixModeFragment with no edit listener.
                return DualMixModeFragment.newInstance(true);
        }
    }


    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // Binds views by hand: each required child is looked up in turn, and id tracks the last
        // lookup so the exception names the first missing view.
        View view = inflater.inflate(R.layout.fragment_navigation_edit_dual, container, false);
        int id = R.id.cbImgRuler;
        CheckableImageView checkableImageView = ViewFinder.findChildViewById(view, id);
        if (checkableImageView != null) {
            id = R.id.divider;
            // The divider must exist, but it is not passed to the binding.
            View divider = ViewFinder.findChildViewById(view, id);
            if (divider != null) {
                id = R.id.fragmentContainer;
                FragmentContainerView fragmentContainerView = ViewFinder.findChildViewById(view, id);
                if (fragmentContainerView != null) {
                    id = R.id.imgFakeColor;
                    CheckableImageView imgFakeColor = ViewFinder.findChildViewById(view, id);
                    if (imgFakeColor != null) {
                        id = R.id.imgPictureInPicture;
                        CheckableImageView imgPictureInPicture = ViewFinder.findChildViewById(view, id);
                        if (imgPictureInPicture != null) {
                            id = R.id.imgPro;
                            CheckableImageView imgPro = ViewFinder.findChildViewById(view, id);
                            if (imgPro != null) {
                                binding = new FragmentNavigationEditDualBinding((ConstraintLayout) view, checkableImageView, imgFakeColor, imgPictureInPicture, imgPro);
                                return view;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public int getCurrentRequestedOrientation() {
        return getActivity().getRequestedOrientation();
    }

    @Override
    public int getScreenDegree() {
        // Needs initView to have run first, since orientationDetector is created there.
        return orientationDetector.getCurrentNormalizedOrientation();
    }

    @Override
    public void onRefresh(int degree) {
        // Rotates the four icons, then forwards the degree only to child fragments that have
        // already been created.
        binding.cbImgRuler.setRotation(degree);
        binding.imgPro.setRotation(degree);
        binding.imgFakeColor.setRotation(degree);
        binding.imgPictureInPicture.setRotation(degree);
        if (dualMixModeFragment != null) {
            dualMixModeFragment.updateOrientation(degree);
        }
        if (fakeColorFragment != null) {
            fakeColorFragment.updateOrientation(degree);
        }
        if (proFragment != null) {
            proFragment.updateOrientation(degree);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The detector is enabled only while the fragment is started; onStop disables it again.
        orientationDetector.enable();
    }

    @Override
    public void onStop() {
        super.onStop();
        orientationDetector.disable();
    }
}
