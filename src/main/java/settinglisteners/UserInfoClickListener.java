/*
 * Opens ShowOffActivity through ARouter with two extras: the help-document page kind and the
 * activity's isP2Pro flag, which is read at click time so it follows the activity's current value.
 */
package settinglisteners;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.rootbaselibrary.global.ShowOffState;
import com.dalvitro.settingmodule.SettingActivity;

/** Settings home "user manual" row: the help document in the document viewer. */
public final class UserInfoClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public UserInfoClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ARouter.getInstance().build("/setting/ShowOffActivity")
                .withSerializable("SHOW_OFF_PAGE", ShowOffState.HELP_DOC)
                .withBoolean("IS_P2_PRO", activity.isP2Pro).navigation();
    }
}
