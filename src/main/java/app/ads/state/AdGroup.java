/*
 * Holds one ad group's per-ad state codes, URIs and durations as three parallel arrays, with
 * value-based equality over all three.
 */
package app.ads.state;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup {
    public final int[] states;
    public final Uri[] uris;
    public final long[] durationsUs;

    public AdGroup() {
        this.states = new int[0];
        this.uris = new Uri[0];
        this.durationsUs = new long[0];
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            return object != null && AdGroup.class == object.getClass() ? Arrays.equals(this.uris, ((AdGroup) object).uris) && Arrays.equals(this.states, ((AdGroup) object).states) && Arrays.equals(this.durationsUs, ((AdGroup) object).durationsUs) : false;
        }
    }

    public int hashCode() {
        // For the arrays built here, each empty array hashes to 1, so the result runs -31+1 = -30,
        // then 31*-30+1 = -929, then 31*-929+1 = -28798.
        int result = -31 + Arrays.hashCode(this.uris);
        result = 31 * result + Arrays.hashCode(this.states);
        result = 31 * result + Arrays.hashCode(this.durationsUs);
        return result;
    }
}
