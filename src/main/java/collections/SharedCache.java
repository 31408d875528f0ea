package collections;

import cache.SizedCache;

public final class SharedCache {
    /**
     * This is a single shared instance, so every user of INSTANCE sees the same cache, which is
     * built with 20.
     */
    public static final SharedCache INSTANCE = new SharedCache();
    public final SizedCache cache = new SizedCache(20);
}
