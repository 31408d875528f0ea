/*
 * Process-wide singleton holding one LruCache. With LruCache's default entry size of 1, the limit
 * of 20 means 20 entries.
 */
package collections;

import androidx.collection.LruCache;

public final class SharedCache {
    public static final SharedCache INSTANCE = new SharedCache();
    public final LruCache cache = new LruCache(20);
}
