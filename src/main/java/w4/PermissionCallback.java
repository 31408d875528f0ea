/*
 * Turns the result of a PermissionUtils request into the guide's next step. A grant starts the
 * home page, passing the activity in a WeakReference along with the caller tag "GuideActivity". A
 * denial logs both lists.
 */
package w4;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.common.baselibrary.util.DialogUtil;
import com.dalvitro.p2plus.guide.GuideActivity;
import com.dalvitro.p2plus.home.HomeActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Result of the guide's camera permission request: granted opens the home page.
 */
public final class PermissionCallback implements PermissionUtils.FullCallback {
    public final GuideActivity activity;

    public PermissionCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted(List<String> granted) {
        HomeActivity.startHomePage(new WeakReference(activity), "GuideActivity");
    }

    @Override
    public final void onDenied(List<String> deniedForever, List<String> denied) {
        LogUtils.i("deniedForever = " + deniedForever + " denied = " + denied);
        // Only a permanent denial shows the dialog; a plain denial does nothing beyond the log
        // line.
        if (deniedForever.size() > 0) {
            DialogUtil.showPermissionDeniedDialog(activity);
        }
    }
}
