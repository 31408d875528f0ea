package app.album;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.elbenex.album.global.AlbumType;
import com.elbenex.album.ui.StandardAlbumActivity;
import com.elbenex.album.ui.TemperaAlbumActivity;
import com.elbenex.album.ui.ThermalPAlbumActivity;
import com.elbenex.album.ui.TsPAlbumActivity;

import album.config.AlbumDefaults;
import album.config.AlbumOptions;

/**
 * Builds an album launch on the shared options: resets them, offers the given type masks, then
 * starts the album screen of the chosen albumType for a result.
 */
public final class SelectionCreator {
    public final SignedActivityHolder holder;
    public final AlbumOptions options;

    public SelectionCreator(SignedActivityHolder holder, int[] mimeTypes) {
        this.holder = holder;
        options = AlbumDefaults.DEFAULT_OPTIONS;
        options.initDefaults();
        int mask = 0;
        for (int mimeType : mimeTypes) {
            mask |= mimeType;
        }
        // The "all" choice, the types offered and the types shown first are the same mask.
        options.allTypes = mask;
        options.enabledTypes = mask;
        options.minCount = mask;
        options.maxCount = mask;
    }

    /** How many items may be selected; Integer.MAX_VALUE offers select-all. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        options.maxSelectable = maxSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        Activity activity = (Activity) holder.activityRef.get();
        if (activity == null) {
            return;
        }
        Class<?> screen;
        if (options.albumType == AlbumType.TEMPERA) {
            screen = TemperaAlbumActivity.class;
        } else if (options.albumType == AlbumType.THERMAL_P) {
            screen = ThermalPAlbumActivity.class;
        } else if (options.albumType == AlbumType.TS_P) {
            screen = TsPAlbumActivity.class;
        } else {
            screen = StandardAlbumActivity.class;
        }
        Intent intent = new Intent(activity, screen);
        Fragment fragment = (Fragment) holder.fragmentRef.get();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
