/*
 * Shows two check boxes that act as an On/Off pair, and the string passed to newInstance decides
 * what they control. For "RulerSwitchFragment" a choice is saved through SwitchUtil and posted on
 * CLOSE_RULER. For "MirrorFragment" it is saved in MMKV under ROTATE_FLIP_IR_LEFT_RIGHT and posted
 * under the same key. The order is newInstance, then getContentView to create the binding, then
 * initView to read the type, attach the listeners and check the saved state. updateOrientation
 * only works once the binding exists.
 */
package com.common.baselibrary;

import app.debug.MiscUtils;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.databinding.FragmentSwitchBinding;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.SwitchUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 类描述：标尺打开关闭弹窗
 */
public class SwitchFragment extends BaseFragment {
    /**
     * Kept in the arguments Bundle by newInstance and read back in initView, so each instance
     * keeps its own type, also after recreation.
     */
    private String mFragmentType;//传入的是哪个标识
    /**
     * The "fragmentType" key must match the one read in initView. Only the two type strings tested
     * there have any effect.
     */
    public static SwitchFragment newInstance(String fragmentType) {
        Bundle args = new Bundle();
        args.putString("fragmentType", fragmentType);
        SwitchFragment fragment = new SwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private FragmentSwitchBinding binding;

    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding is kept in a field because the listeners and updateOrientation use it later.
        // attachToRoot is false because the fragment adds the returned root to the container
        // itself.
        binding = FragmentSwitchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void initView(View view) {
        LogUtils.d("initView");
        mFragmentType = getArguments() != null ? getArguments().getString("fragmentType") : null;
        // Only a change to checked does anything, so the setChecked(false) call made by the Off
        // listener is ignored here. Disabling the checked box and re-enabling the other one keeps
        // exactly one box checked, and the checked box can't be tapped again.
        binding.cBOn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.d(MiscUtils.joinBoolean("initView cBOn onCheckedChanged isChecked = ", isChecked));
                if (isChecked) {
                    binding.cBOn.setEnabled(false);
                    binding.cBOff.setChecked(false);
                    binding.cBOff.setEnabled(true);
                    if("RulerSwitchFragment".equals(mFragmentType)) {
                      SwitchUtil.saveRulerOn(true);
                        // The event carries the opposite of the choice: ruler On posts false,
                        // meaning do not close the ruler.
                        LiveEventBus.get("CLOSE_RULER").post(false);
                    }

                    if("MirrorFragment".equals(mFragmentType)) {
                        // The value is saved before the event is posted, so any subscriber that
                        // reads MMKV sees the new value.
                        MMKVUtil.getInstance().putBoolean("ROTATE_FLIP_IR_LEFT_RIGHT", true);
                        LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT").post(true);
                    }
                }
            }
        });


        // Mirrors the On listener with every value reversed: Off saves false, posts true on
        // CLOSE_RULER, and posts false for the mirror key.
        binding.cBOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtils.d(MiscUtils.joinBoolean("initView cBOff onCheckedChanged isChecked = ", isChecked));
                if (isChecked) {
                    binding.cBOn.setEnabled(true);
                    binding.cBOn.setChecked(false);
                    binding.cBOff.setEnabled(false);
                    if("RulerSwitchFragment".equals(mFragmentType)) {
                        SwitchUtil.saveRulerOn(false);
                        LiveEventBus.get("CLOSE_RULER").post(true);
                    }

                    if("MirrorFragment".equals(mFragmentType)) {
                        MMKVUtil.getInstance().putBoolean("ROTATE_FLIP_IR_LEFT_RIGHT", false);
                        LiveEventBus.get("ROTATE_FLIP_IR_LEFT_RIGHT").post(false);
                    }

                }
            }
        });

        // The listeners are already attached, so this setChecked call runs one of them. The stored
        // value is written again, its event is posted once at startup, and the checked box is
        // disabled. For any other type, neither box is checked and both keep the text from the
        // layout.
        if("RulerSwitchFragment".equals(mFragmentType)) {
            if (SwitchUtil.getRulerOn())
                binding.cBOn.setChecked(true);
            else
                binding.cBOff.setChecked(true);
            binding.cBOn.setText(com.gartelor.reslibrary.R.string.on);
            binding.cBOff.setText(com.gartelor.reslibrary.R.string.off);
        } else if("MirrorFragment".equals(mFragmentType)) {
            // Mirror starts on the stored value (off when never written), as the ruler does.
            if (MMKVUtil.getInstance().getBoolean("ROTATE_FLIP_IR_LEFT_RIGHT", false))
                binding.cBOn.setChecked(true);
            else
                binding.cBOff.setChecked(true);
            binding.cBOn.setText(com.gartelor.reslibrary.R.string.forwardCamera);
            binding.cBOff.setText(com.gartelor.reslibrary.R.string.backwardCamera);
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d("onDestroy");
    }


    /**
     * 屏幕旋转
     */
    public void updateOrientation(int orientation) {
        // The binding is null until getContentView has run.
        if (binding == null) return;
        // At 0 or 180 the icon sits left of the text, and at 90 or 270 it sits above it. For
        // example, 90 puts the icon on top and then turns both buttons 90 degrees.
        switch (orientation) {
            case 0:
            case 180:
                binding.cBOn.setCompoundDrawablesWithIntrinsicBounds(com.gartelor.reslibrary.R.drawable.selector_on, 0, 0, 0);
                binding.cBOff.setCompoundDrawablesWithIntrinsicBounds(com.gartelor.reslibrary.R.drawable.selector_on, 0, 0, 0);
                break;
            case 90:
            case 270:
                binding.cBOn.setCompoundDrawablesWithIntrinsicBounds(0, com.gartelor.reslibrary.R.drawable.selector_on, 0, 0);
                binding.cBOff.setCompoundDrawablesWithIntrinsicBounds(0, com.gartelor.reslibrary.R.drawable.selector_on, 0, 0);
                break;

        }
        // The rotation is applied for any value, including angles the switch leaves unhandled.
        binding.cBOn.setRotation(orientation);
        binding.cBOff.setRotation(orientation);
    }

    public static void setIsChecked() {

    }
}
