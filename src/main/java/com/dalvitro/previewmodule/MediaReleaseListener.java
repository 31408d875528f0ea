/*
 * Completion listener that releases the MediaPlayer when playback ends. Every mode value takes the
 * same action, so mode has no effect on behaviour.
 */
package com.dalvitro.previewmodule;

import android.media.MediaPlayer;

public final class MediaReleaseListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public MediaReleaseListener(int mode) {
        this.mode = mode;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        switch (mode) {
            case 0:
                mp.release();
                break;
            case 1:
                mp.release();
                break;
            default:
                mp.release();
                break;
        }
    }
}
