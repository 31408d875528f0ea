package com.elbenex.album;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;

import com.elbenex.album.constant.DisplayDateMode;
import com.elbenex.album.engine.GlideImageLoader;
import com.elbenex.album.global.AlbumType;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import album.config.AlbumOptions;
import app.album.SelectionCreator;
import app.album.SignedActivityHolder;

/** Starting the album as the app's launcher does once its signature check has passed. */
public final class AlbumTestSupport {
    private AlbumTestSupport() {
    }

    /**
     * AlbumUtil.startAlbum after a pass: the holder, the launch builder and the options AlbumUtil
     * sets. Returns the intent the builder starts.
     */
    static Intent launchIntent(AlbumType type, boolean enableDetail) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectionCreator album = new SelectionCreator(new SignedActivityHolder(host, null),
                new int[]{com.elbenex.album.constant.MimeType.ALL.getValue()});
        AlbumOptions options = album.options;
        options.dateMode = DisplayDateMode.DISPLAY_DATE_ONLY_ALL_SELECTOR;
        options.cameraPath = "dalvitro";
        options.filterTypes = new String[]{"dalvitro", "infrared"};
        options.themeRes = com.gartelor.reslibrary.R.style.Theme_Customize;
        options.hasLimit = true;
        options.multiSelect = true;
        album.maxSelectable(Integer.MAX_VALUE);
        options.albumType = type;
        options.columnCount = 4;
        options.orientation = Configuration.ORIENTATION_PORTRAIT;
        options.showCamera = false;
        options.selectedListener = (activity, uris, paths) -> activity.finish();
        options.showPreview = true;
        options.imageEngine = new GlideImageLoader(3);
        options.enableDetail = enableDetail;
        options.title = "Infrared";
        options.enableReport = true;
        album.forResult(0);
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * A tap on a view behind the album's double-tap guard (SingleClickListener: one click a second
     * of wall-clock time), a second after the last.
     */
    static void tap(android.view.View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** The grid cell showing the file name (laid out first, so its view exists). */
    public static com.elbenex.album.internal.ui.widget.MediaGrid cell(androidx.recyclerview.widget.RecyclerView list, String name) {
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View child = list.getChildAt(i);
            if (child instanceof com.elbenex.album.internal.ui.widget.MediaGrid
                    && name.equals(((com.elbenex.album.internal.ui.widget.MediaGrid) child).media.name)) {
                return (com.elbenex.album.internal.ui.widget.MediaGrid) child;
            }
        }
        throw new AssertionError("no cell " + name);
    }

    /** Runs the main looper until condition holds (loaders finish on background threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
