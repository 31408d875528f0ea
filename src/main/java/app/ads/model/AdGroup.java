/*
 * Holds one ad group as three parallel arrays, one slot per ad: a state code, a URI and a duration
 * in microseconds. Equality and hashing compare array contents, so groups with element-wise equal
 * arrays are equal and hash alike.
 */
package app.ads.model;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup {
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;

    /**
     * All three arrays start empty, so a new group has zero ads.
     */
    public AdGroup() {
        this.states = new int[0];
        this.uris = new Uri[0];
        this.durationsUs = new long[0];
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || AdGroup.class != obj.getClass()) {
            return false;
        }
        AdGroup adGroup = (AdGroup) obj;
        return Arrays.equals(uris, adGroup.uris)
            && Arrays.equals(states, adGroup.states)
            && Arrays.equals(durationsUs, adGroup.durationsUs);
    }

    @Override
    public int hashCode() {
        int result = -1;
        result = 31 * result + Arrays.hashCode(uris);
        result = 31 * result + Arrays.hashCode(states);
        result = 31 * result + Arrays.hashCode(durationsUs);
        return result;
    }
}
