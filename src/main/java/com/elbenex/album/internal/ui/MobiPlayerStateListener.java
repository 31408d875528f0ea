/*
 * Keeps a MobiPreviewItemFragment's play icon and paused field in step with player events. The
 * icon hides once playback is requested and reappears when playback ends.
 */
package com.elbenex.album.internal.ui;

import android.view.View;

import com.google.android.exoplayer2.Player;

public final class MobiPlayerStateListener implements Player.EventListener {
    public final MobiPreviewItemFragment fragment;

    public MobiPlayerStateListener(MobiPreviewItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        fragment.paused = isPlaying;
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if (playWhenReady) {
            fragment.playIcon.setVisibility(View.GONE);
        }
        // Both checks can apply in one callback. An ended state with playWhenReady set hides the
        // icon and then shows it, so ENDED wins.
        if (playbackState == Player.STATE_ENDED) {
            fragment.playIcon.setVisibility(View.VISIBLE);
        }
    }
}
