package imageset.listeners;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.gartelor.commonlibrary.view.rangeseekbar.RangeSeekBar;
import com.dalvitro.settingmodule.imageset.ImageSetActivity;

public final class ContinueCaptureListener implements SuperTextView.OnSwitchCheckedChangeListener {
    public final ImageSetActivity activity;
    public ContinueCaptureListener(ImageSetActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImageSetActivity this_ = this.activity;
        this_.mmkv.encode("CONTINUE_CAPTURE", isChecked);
        // Turning on only stores the flag. Turning off also hides the option item and seek bar: 8
        // is View.GONE, so they take no layout space.
        if (isChecked) {
            return;
        }
        ((SuperTextView) this_.binding.continueCaptureOptionItem).setVisibility(8);
        ((RangeSeekBar) this_.binding.continueCaptureSeekBar).setVisibility(8);
    }
}
