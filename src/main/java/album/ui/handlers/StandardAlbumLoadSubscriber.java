/*
 * Performs the deletion of the given uris and paths when the stream is subscribed, and emits a
 * single result value. With action 0 it reaches a standard album activity through the confirm
 * listener's host, which wraps it in an ActivityClickListener, and emits the Boolean the delete
 * returns. Any other action takes a tempera activity held directly as the host and emits TRUE.
 */
package album.ui.handlers;

import com.elbenex.album.internal.ui.ActivityClickListener;
import com.elbenex.album.listener.OnNoticeDialogClickListener;
import com.elbenex.album.ui.StandardAlbumActivity;
import com.elbenex.album.ui.TemperaAlbumActivity;

import app.album2.AlbumFileUtils;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.util.ArrayList;

public final class StandardAlbumLoadSubscriber implements ObservableOnSubscribe {

    public final ArrayList uris;
    public final ArrayList paths;
    public final OnNoticeDialogClickListener listener;
    public final int action;

    public StandardAlbumLoadSubscriber(OnNoticeDialogClickListener listener, ArrayList uris, ArrayList paths, int action) {
        this.action = action;
        this.listener = listener;
        this.uris = uris;
        this.paths = paths;
    }

    @Override
    public void subscribe(ObservableEmitter emitter) {
        if (action == 0) {
            // The listener must be an AlbumDeleteConfirmListener whose host holds the activity.
            // Any other type fails here with a ClassCastException.
            StandardAlbumActivity activity = (StandardAlbumActivity) ((ActivityClickListener) ((AlbumDeleteConfirmListener) listener).host).activity;
            Boolean result = AlbumFileUtils.deleteMediaUris(activity, uris, paths);
            emitter.onNext(result);
        } else {
            TemperaAlbumActivity activity = (TemperaAlbumActivity) ((AlbumDeleteConfirmListener) listener).host;
            AlbumFileUtils.deleteMediaUris(activity, uris, paths);
            // The delete's own result is not read on this path, so subscribers receive TRUE
            // whatever it returned.
            emitter.onNext(Boolean.TRUE);
        }
    }

}
