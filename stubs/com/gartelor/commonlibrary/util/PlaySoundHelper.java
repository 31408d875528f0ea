/*
 * Stand-in for the maker's common library sound helper (com.gartelor.commonlibrary.util.PlaySoundHelper):
 * plays a raw sound resource once.
 */
package com.gartelor.commonlibrary.util;

import android.content.Context;
import android.media.MediaPlayer;

public class PlaySoundHelper {
    private static final PlaySoundHelper INSTANCE = new PlaySoundHelper();

    public static PlaySoundHelper getInstance() {
        return INSTANCE;
    }

    public void playSound(Context context, int rawId) {
        try {
            MediaPlayer player = MediaPlayer.create(context, rawId);
            if (player == null) return;
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        } catch (RuntimeException e) {
            // no audio output: the sound is skipped
        }
    }
}
