/*
 * A Glide Key that writes nothing into the disk cache digest, so it leaves the key unchanged. It
 * keeps identity equality, and EMPTY is its shared instance.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

    public static final EmptySignature EMPTY = new EmptySignature();
}
