/*
 * Switch listener that only persists the super-resolution photo toggle in the activity's mmkv
 * store under SUPER_RESO_PHOTO. It posts no event, so readers must query storage.
 */
package imageset.listeners;

import android.widget.CompoundButton;

import com.allen.library.SuperTextView;
import com.dalvitro.settingmodule.imageset.ImageSetActivity;

public final class SuperResoPhotoListener implements SuperTextView.OnSwitchCheckedChangeListener {
    public final ImageSetActivity activity;
    public SuperResoPhotoListener(ImageSetActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ImageSetActivity this_ = this.activity;
        this_.mmkv.encode("SUPER_RESO_PHOTO", isChecked);
    }
}
