/*
 * Confirms deleting the given URIs and paths from one of two album screens, chosen by kind.
 * Confirming shows the loading dialog, then subscribes an Observable built on
 * StandardAlbumLoadSubscriber, with one result consumer for values and another for errors. Kind 19
 * uses mode 0 with the standard consumers; any other kind uses mode 1 with the tempera consumers.
 * The Disposable is stored on the screen. host is fixed once in the constructor so the consumers
 * can reach it.
 */
package album.ui.handlers;

import android.app.Activity;

import com.elbenex.album.R;
import com.elbenex.album.internal.ui.base.BaseActivity;
import com.elbenex.album.listener.OnNoticeDialogClickListener;
import com.elbenex.album.ui.StandardAlbumActivity;
import com.elbenex.album.ui.TemperaAlbumActivity;

import java.util.ArrayList;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Confirms deleting the given media from an album screen: shows the loading dialog, deletes, then
 * hands the outcome to the screen's result consumer. kind 19 is StandardAlbumActivity (host holds its
 * toolbar click listener), kind 20 TemperaAlbumActivity (host holds the activity).
 */
public final class AlbumDeleteConfirmListener implements OnNoticeDialogClickListener {
    public final Activity activity;
    public final ArrayList uris;
    public final ArrayList paths;
    public final int kind;
    public final Object host;

    public AlbumDeleteConfirmListener(Activity activity, ArrayList uris, ArrayList paths, int kind) {
        this.activity = activity;
        this.uris = uris;
        this.paths = paths;
        this.kind = kind;
        // Only kind 19 is cast to StandardAlbumActivity; any other kind keeps the activity itself
        // as host.
        this.host = kind == 19 ? ((StandardAlbumActivity) activity).toolbarClickListener : activity;
    }

    @Override
    public void onSureClickListener() {
        ((BaseActivity) activity).showLoadingDialog(activity, activity.getString(R.string.deleting));
        // The same subscriber class runs in both branches; only its last argument and the consumer
        // classes differ. Index 0 handles each value and index 1 handles an error.
        if (kind == 19) {
            Disposable disposable = Observable.create(new StandardAlbumLoadSubscriber(this, uris, paths, 0))
                    .subscribe(new StandardAlbumResultConsumer(this, 0), new StandardAlbumResultConsumer(this, 1));
            ((StandardAlbumActivity) activity).disposable = disposable;
        } else {
            Disposable disposable = Observable.create(new StandardAlbumLoadSubscriber(this, uris, paths, 1))
                    .subscribe(new TemperaAlbumResultConsumer(this, 0), new TemperaAlbumResultConsumer(this, 1));
            ((TemperaAlbumActivity) activity).disposable = disposable;
        }
    }

    /**
     * Cancel does nothing, so no media is deleted.
     */
    @Override
    public void onCancelClickListener() {
    }
}
