/*
 * A caller fills context, dataSourceFactory and uri (setUri chains), then calls build, which
 * returns a player already holding one progressive source for that uri.
 */
package app.video;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

/**
 * Builds the preview's video player: an ExoPlayer prepared with the video at uri, read through
 * dataSourceFactory.
 */
public final class VideoPlayerBuilder {
    public Context context;
    public DataSource.Factory dataSourceFactory;
    public Uri uri;

    public VideoPlayerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    public SimpleExoPlayer build() {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(context).build();
        // build reads all three fields at call time, so each must be set before it; prepare starts
        // loading the media, but starting playback is left to the caller.
        player.setMediaSource(new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri)));
        player.prepare();
        return player;
    }
}
