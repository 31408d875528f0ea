/*
 * Shows a camera on/off pair of check boxes and an opacity seek bar, restores their state and
 * reports changes to a host-supplied listener. getContentView inflates the layout and builds the
 * binding, so it must run before initView and onResume, which both dereference that binding.
 * initView reads the stored opacity (default 50), wires the seek bar and check boxes, and sets the
 * label font. onResume restores the on/off state from SwitchUtil and applies the saved screen
 * rotation through updateOrientation.
 */
package com.dalvitro.previewmodule.rs300;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.debug.MiscUtils;
import databinding.ControlPictureInPictureBinding;
import views.ViewFinder;

import com.blankj.utilcode.util.LogUtils;
import com.common.baselibrary.base.BaseFragment;
import com.common.baselibrary.util.MMKVUtil;
import com.common.baselibrary.util.SwitchUtil;
import com.common.rootbaselibrary.widget.MarqueeTextView;
import com.gartelor.commonlibrary.view.rangeseekbar.OnRangeChangedListener;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.dalvitro.previewmodule.R;

public class PictureInPictureControlFragment extends BaseFragment {
    /**
     * Assigned only in getContentView and null before it, so every later method depends on that
     * call having succeeded.
     */
    private ControlPictureInPictureBinding binding;
    /**
     * Optional and set only through the setter; each use is null-checked, so events before
     * registration are simply not reported.
     */
    private OnPictureInPictureListener onPictureInPictureListener;

    public static PictureInPictureControlFragment newInstance() {
        Bundle args = new Bundle();
        PictureInPictureControlFragment fragment = new PictureInPictureControlFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View getContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View v = inflater.inflate(R.layout.fragment_control_picture_in_picture, container, false);

        // Reassigned before each lookup, so when the block is left by break it still holds the
        // failing id; a missing transparentSeek, for example, puts R.id.transparentSeek's name in
        // the exception.
        int id;
        // Every required child must be present, otherwise the id of the missing one is reported
        missingId:
        {
            id = R.id.cBOpacityClose;
            AppCompatCheckBox cBOpacityClose = (AppCompatCheckBox) ViewFinder.findChildViewById(v, id);
            if (cBOpacityClose == null) {
                break missingId;
            }

            id = R.id.cBOpacityOpen;
            AppCompatCheckBox cBOpacityOpen = (AppCompatCheckBox) ViewFinder.findChildViewById(v, id);
            if (cBOpacityOpen == null) {
                break missingId;
            }

            id = R.id.clCameraOpacity;
            ConstraintLayout clCameraOpacity = (ConstraintLayout) ViewFinder.findChildViewById(v, id);
            if (clCameraOpacity == null) {
                break missingId;
            }

            id = R.id.clCameraOpacitySwitch;
            ConstraintLayout clCameraOpacitySwitch = (ConstraintLayout) ViewFinder.findChildViewById(v, id);
            if (clCameraOpacitySwitch == null) {
                break missingId;
            }

            id = R.id.ivBrightness;
            ImageView ivBrightness = (ImageView) ViewFinder.findChildViewById(v, id);
            if (ivBrightness == null) {
                break missingId;
            }

            id = R.id.top;
            View top = ViewFinder.findChildViewById(v, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.topAnchor;
            MarqueeTextView topAnchor = (MarqueeTextView) ViewFinder.findChildViewById(v, id);
            if (topAnchor == null) {
                break missingId;
            }

            id = R.id.transparentSeek;
            RangeSeekBar transparentSeek = (RangeSeekBar) ViewFinder.findChildViewById(v, id);
            if (transparentSeek == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = (TextView) ViewFinder.findChildViewById(v, id);
            if (tvProgress == null) {
                break missingId;
            }

            // Only six of the nine looked-up views reach the binding; clCameraOpacity,
            // clCameraOpacitySwitch, ivBrightness and top are checked for presence only. The cast
            // requires the layout root to be a ConstraintLayout.
            binding = new ControlPictureInPictureBinding((ConstraintLayout) v, cBOpacityClose, cBOpacityOpen, topAnchor, transparentSeek, tvProgress);
            return v;
        }
        // Reached only through a break, so id names the first view found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }


    @Override
    public void initView(View v) {
        // The same stored value, 50 when the key is absent, sets both the label and the seek
        // position, so they start in agreement.
        binding.tvProgress.setText(getResources().getString(com.gartelor.reslibrary.R.string.progerss, MMKVUtil.getInstance().getInt("CAMERA_VIEW_OPACITY", 50)));
        binding.transparentSeek.setProgress(MMKVUtil.getInstance().getInt("CAMERA_VIEW_OPACITY", 50));
        binding.transparentSeek.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The float is truncated toward zero, so 42.7 shows and is reported as 42.
                int progress = (int) leftValue;
                String progressStr = getResources().getString(com.gartelor.reslibrary.R.string.progerss, progress);
                binding.tvProgress.setText(progressStr);
                if (onPictureInPictureListener != null) {
                    onPictureInPictureListener.progress(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });
        // Together with the Close listener this makes the two boxes behave like a radio pair: the
        // checked box disables itself so a tap cannot uncheck it, and enables and unchecks the
        // other.
        binding.cBOpacityOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.cBOpacityOpen.setEnabled(false);
                    binding.cBOpacityClose.setChecked(false);
                    binding.cBOpacityClose.setEnabled(true);
                    binding.transparentSeek.setEnabled(true);
                    binding.transparentSeek.setProgressDrawableId(com.gartelor.reslibrary.R.drawable.seek_bar_bg);
                }
                // Runs for both states. When Close is checked it unchecks Open, which re-enters
                // here with false, and that is the path by which "camera off" is saved and
                // reported.
                LogUtils.i(MiscUtils.joinBoolean(" cBOpacityOpen ", isChecked));
                SwitchUtil.saveCameraOn(isChecked);
                if (onPictureInPictureListener != null) {
                    onPictureInPictureListener.cameraOn(isChecked);
                }
            }
        });
        // Saves and notifies nothing itself; that happens through Open's listener when
        // setChecked(false) is called on Open below.
        binding.cBOpacityClose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    binding.cBOpacityClose.setEnabled(false);
                    binding.cBOpacityOpen.setEnabled(true);
                    // Fires Open's listener only if Open was checked, because CompoundButton calls
                    // the listener only when the state actually changes.
                    binding.cBOpacityOpen.setChecked(false);
                    binding.transparentSeek.setEnabled(false);
                    binding.transparentSeek.setProgressDrawableId(com.gartelor.reslibrary.R.drawable.seek_bar_disable_bg);
                }
            }
        });
        // createFromAsset throws if the font asset cannot be loaded, which would abort initView
        // after the listeners are already wired.
        Typeface mTypeface = Typeface.createFromAsset(requireContext().getAssets(), "fonts/DouyinSansBold.otf");
        binding.topAnchor.setTypeface(mTypeface);
    }

    /**
     * Left empty; all setup happens in initView and onResume.
     */
    @Override
    public void initData(Context context) {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.i("onResume()");
        // The setChecked calls below trigger the check-box listeners only when the state changes,
        // so the extra save, notification and enable/disable happen just then. The seek bar is set
        // explicitly in both branches so it matches the restored state even when no listener
        // fires.
        boolean cameraOn = SwitchUtil.getCameraOn();
        LogUtils.i(MiscUtils.joinBoolean("initView cameraOn ", cameraOn));
        if (cameraOn) {
            binding.cBOpacityOpen.setChecked(true);
            binding.cBOpacityClose.setChecked(false);
            binding.transparentSeek.setEnabled(true);
            binding.transparentSeek.setProgressDrawableId(com.gartelor.reslibrary.R.drawable.seek_bar_bg);
        } else {
            binding.cBOpacityOpen.setChecked(false);
            binding.cBOpacityClose.setChecked(true);
            binding.transparentSeek.setEnabled(false);
            binding.transparentSeek.setProgressDrawableId(com.gartelor.reslibrary.R.drawable.seek_bar_disable_bg);
        }

        // Defaults to 0 when no rotation is stored, which puts the check-box drawables on the
        // left.
        updateOrientation(MMKVUtil.getInstance().getInt("SCREEN_ROTATE_DEGREE", 0));
    }


    /**
     * Has no effect; the check boxes are not touched.
     */
    public void resetChecked() {

    }

    public void setOnPictureInPictureListener(OnPictureInPictureListener onPictureInPictureListener) {
        this.onPictureInPictureListener = onPictureInPictureListener;
    }

    /**
     * Rotates the labels and check boxes by the given angle. Only 0, 180, 90 and 270 change the
     * drawable placement, to the left for 0 and 180 and on top for 90 and 270; any other value
     * still rotates the views but keeps the previous drawables.
     */
    public void updateOrientation(int orientationAngles) {
        binding.topAnchor.setRotation(orientationAngles);
        binding.tvProgress.setRotation(orientationAngles);
        switch (orientationAngles) {
            case 0:
            case 180:
                binding.cBOpacityOpen.setCompoundDrawablesWithIntrinsicBounds(com.gartelor.reslibrary.R.drawable.selector_on, 0, 0, 0);
                binding.cBOpacityClose.setCompoundDrawablesWithIntrinsicBounds(com.gartelor.reslibrary.R.drawable.selector_on, 0, 0, 0);
                break;
            case 90:
            case 270:
                binding.cBOpacityOpen.setCompoundDrawablesWithIntrinsicBounds(0, com.gartelor.reslibrary.R.drawable.selector_on, 0, 0);
                binding.cBOpacityClose.setCompoundDrawablesWithIntrinsicBounds(0, com.gartelor.reslibrary.R.drawable.selector_on, 0, 0);
                break;
        }
        binding.cBOpacityOpen.setRotation(orientationAngles);
        binding.cBOpacityClose.setRotation(orientationAngles);
    }

    /**
     * progress receives the truncated seek value on every range change. cameraOn receives each
     * state change of the Open box, including the false produced when Close is checked.
     */
    public interface OnPictureInPictureListener {
        void progress(int progress);

        void cameraOn(boolean on);
    }

}
