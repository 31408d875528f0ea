/*
 * Combines a position index with another Glide Key. Two keys are equal only when both the index
 * and the wrapped key are equal, and the hash mixes both.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

import com.bumptech.glide.util.Util;

public final class IndexedKey implements Key {
    public final int index;
    public final Key key;

    public IndexedKey(int index, Key key) {
        this.index = index;
        this.key = key;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;

        if (o instanceof IndexedKey) {
            IndexedKey k = (IndexedKey) o;
            if (index == k.index && key.equals(k.key)) result = true;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, index);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The wrapped key's bytes go first, then the index as four big-endian bytes; for example,
        // index 1 adds 00 00 00 01.
        key.updateDiskCacheKey(messageDigest);
        messageDigest.update(
            ByteBuffer.allocate(Integer.BYTES).putInt(index).array());
    }
}
