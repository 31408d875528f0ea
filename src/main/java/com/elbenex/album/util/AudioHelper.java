package com.elbenex.album.util;

/**
 * The preview's mute setting, shared by all video pages for the life of the app.
 */
public final class AudioHelper {
    private static final AudioHelper INSTANCE = new AudioHelper();

    private boolean muted;

    private AudioHelper() {
    }

    public static AudioHelper getInstance() {
        return INSTANCE;
    }

    public boolean isMuted() {
        return muted;
    }

    public void saveIsMuted(boolean muted) {
        this.muted = muted;
    }
}
