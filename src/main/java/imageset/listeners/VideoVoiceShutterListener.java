/*
 * Switch listener that only persists the video voice-shutter toggle in the activity's mmkv store
 * under VIDEO_VOICE_SHUTTER. It posts no event, so readers must query storage.
 */
package imageset.listeners;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.dalvitro.settingmodule.imageset.ImageSetActivity;

public final class VideoVoiceShutterListener implements SuperTextView.OnSwitchCheckedChangeListener {
    public final ImageSetActivity activity;
    public VideoVoiceShutterListener(ImageSetActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImageSetActivity this_ = this.activity;
        this_.mmkv.encode("VIDEO_VOICE_SHUTTER", isChecked);
    }
}
