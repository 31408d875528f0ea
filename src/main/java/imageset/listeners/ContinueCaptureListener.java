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
        // Turning on shows the duration item and seek bar; turning off hides them: 8 is
        // View.GONE, so they take no layout space.
        int visibility = isChecked ? 0 : 8;
        ((SuperTextView) this_.binding.vwLine4).setVisibility(visibility);
        ((RangeSeekBar) this_.binding.vwLine2).setVisibility(visibility);
    }
}
