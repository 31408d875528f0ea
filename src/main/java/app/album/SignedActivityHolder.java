/*
 * Holds weak references to an activity and a fragment, so both can still be collected and get()
 * can return null; create() builds a holder only after a signature check passes.
 */
package app.album;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.elbenex.album.util.SigValidUtil;

import java.lang.ref.WeakReference;

import album.config.AlbumDefaults;

public final class SignedActivityHolder {
    public final WeakReference fragmentRef;
    public final WeakReference activityRef;

    public SignedActivityHolder(Activity activity, Fragment fragment) {
        // Each construction overwrites this shared static configuration, so the most recently
        // constructed holder's activity sets it.
        AlbumDefaults.DEFAULT_OPTIONS.configuration = activity.getResources().getConfiguration();
        this.activityRef = new WeakReference<Activity>(activity);
        this.fragmentRef = new WeakReference<Fragment>(fragment);
    }

    public static SignedActivityHolder create(Context context, Activity activity) {
        // A false result throws before any holder exists; on success the fragment reference holds
        // null.
        if (!SigValidUtil.checkSha1FromNative(context)) {
            throw new RuntimeException("Invalid application signature, please replace it.");
        }
        return new SignedActivityHolder(activity, null);
    }
}
