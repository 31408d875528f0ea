/*
 * Callable that, holding the cache's lock, trims the journal and rebuilds it when needsRebuild
 * says so, then resets redundantOpCount; it does nothing while journalWriter is null and always
 * returns null.
 */
package app.disk;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CacheWriteTask implements Callable {
    public final DiskCache cache;

    public CacheWriteTask(DiskCache cache) {
        this.cache = cache;
    }

    @Override
    public final Object call() throws IOException {
        synchronized(this.cache) {
            if(this.cache.journalWriter != null) {
                this.cache.trimJournal();
                if(this.cache.needsRebuild()) {
                    this.cache.rebuildJournal();
                    this.cache.redundantOpCount = 0;
                }
            }
        }

        return null;
    }
}
