/*
 * Prepared listener that starts the MediaPlayer as soon as it is ready. Every mode value takes the
 * same action, so mode has no effect on playback.
 */
package com.dalvitro.previewmodule;

import android.media.MediaPlayer;

public final class MediaStartListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public MediaStartListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        switch (mode) {
            case 0: 
                mp.start();
                break;
            case 1:
                mp.start();
                break;
            default:
                mp.start();
                break;
        }
    }
}
