/*
 * Rewinds the player of a MobiPreviewItemFragment to position 0 and pauses it when playback
 * reaches its end. The video is then ready to replay from the start.
 */
package com.elbenex.album.internal.ui;

import com.google.android.exoplayer2.Player;

public final class MobiPlaybackEndListener implements Player.EventListener {
    public final MobiPreviewItemFragment fragment;

    public MobiPlaybackEndListener(MobiPreviewItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_ENDED) {
            // Seeking first and then clearing playWhenReady leaves the player paused at the start
            // rather than playing again.
            fragment.player.seekTo(0);
            fragment.player.setPlayWhenReady(false);
        }
    }
}
