/*
 * Requests media read access for the feedback centre and hands the result to a PermissionCallback
 * that holds this requester.
 */
package feedback.ui;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;
import com.dalvitro.settingmodule.help.FeedBackCenterActivity;

/** Asks for read access to pictures and videos before the feedback centre opens the album. */
public final class PermissionRequester {
    public final FeedBackCenterActivity activity;

    public PermissionRequester(FeedBackCenterActivity activity) {
        this.activity = activity;
    }

    public void request() {
        // Android 13 (TIRAMISU, API 33) splits storage access into separate image and video
        // permissions; older releases use the single external-storage read permission.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        PermissionUtils.permission(permissions).callback(new PermissionCallback(this)).request();
    }
}
