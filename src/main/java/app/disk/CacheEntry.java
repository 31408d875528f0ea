/*
 * Describes one keyed entry of a DiskCache: a length slot, a clean file and a temporary file for
 * each value, with every array sized by the owner's valueCount when the entry is built.
 */
package app.disk;

import java.io.File;

public final class CacheEntry {
    public final String key;
    public final long[] lengths;
    public final File[] cleanFiles;
    public final File[] dirtyFiles;
    public boolean readable;
    public com.google.android.exoplayer2.video.spherical.b_2 currentEditor;
    public final DiskCache owner;

    public CacheEntry(DiskCache owner, String key) {
        this.readable = false;
        this.currentEditor = null;
        this.owner = owner;
        this.key = key;
        this.lengths = new long[owner.valueCount];
        this.cleanFiles = new File[owner.valueCount];
        this.dirtyFiles = new File[owner.valueCount];
        // Names are the key, a dot and the index, with .tmp added for the dirty file: key abc with
        // two values gives abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
        StringBuilder builder = new StringBuilder(key);
        builder.append('.');
        int prefixLength = builder.length();

        for(int i = 0; i < owner.valueCount; ++i) {
            builder.append(i);
            this.cleanFiles[i] = new File(owner.directory, builder.toString());
            builder.append(".tmp");
            this.dirtyFiles[i] = new File(owner.directory, builder.toString());
            // Cutting back to the key-and-dot prefix stops one index running into the next.
            builder.setLength(prefixLength);
        }

    }

    /**
     * Each length gets a leading space, so {12, 0} yields " 12 0" and an empty array yields an
     * empty string.
     */
    public final String joinLengths() {
        StringBuilder builder = new StringBuilder();

        for(long length : this.lengths) {
            builder.append(' ').append(length);
        }

        return builder.toString();
    }
}
