/*
 * Holds the screen awake only while the preview video is actually playing. At the end of the video
 * it rewinds to the start and pauses.
 */
package com.elbenex.album.internal.ui;

import android.view.WindowManager;

import com.google.android.exoplayer2.Player;

public final class PreviewPlayerListener implements Player.EventListener {
    public final PreviewItemFragment fragment;

    public PreviewPlayerListener(PreviewItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // The player's isPlaying() is read instead of playWhenReady, so a buffering or paused
        // player releases the keep-screen-on flag.
        if (fragment.player.isPlaying()) {
            fragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            fragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Rewinding and pausing at STATE_ENDED lets the next play start from position 0.
        if (playbackState == Player.STATE_ENDED) {
            fragment.player.seekTo(0);
            fragment.player.setPlayWhenReady(false);
        }
    }
}
