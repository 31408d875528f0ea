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

    private MediaPlayer player;

    public synchronized void playSound(Context context, int rawId) {
        try {
            destroy();
            player = MediaPlayer.create(context, rawId);
            if (player != null) player.start();
        } catch (RuntimeException e) {
            // no audio output: the sound is skipped
        }
    }

    /** Stops and frees the sound playing, if any. */
    public synchronized void destroy() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
