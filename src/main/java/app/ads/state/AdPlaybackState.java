/*
 * Describes ad playback as a list of group start times in microseconds, each paired with an
 * AdGroup that the constructor creates empty. The resume position and content duration are fixed
 * constants, and adsId is always null. Equality, hashing and toString all walk the parallel
 * adGroupTimesUs and adGroups arrays, which the constructor makes equal in length.
 */
package app.ads.state;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class AdPlaybackState {
    /**
     * Shared instance with no ad groups, so adGroupCount is 0 and toString prints an empty group
     * list.
     */
    public static final AdPlaybackState EMPTY = new AdPlaybackState(new long[0]);
    public final Object adsId = null;
    public final long[] adGroupTimesUs;
    public final long adResumePositionUs;
    public final long contentDurationUs;
    public final int adGroupCount;
    public final AdGroup[] adGroups;

    public AdPlaybackState(long[] adGroupTimesUs) {
        this.adGroupTimesUs = adGroupTimesUs;
        this.adResumePositionUs = 0L;
        // A fixed negative constant; equals and hashCode include it, but nothing here changes it.
        this.contentDurationUs = -9223372036854775807L;
        this.adGroupCount = adGroupTimesUs.length;
        // One fresh AdGroup per time, so index i of adGroups matches adGroupTimesUs[i]; an empty
        // times array gives no groups.
        AdGroup[] adGroups = new AdGroup[this.adGroupCount];

        for (int i = 0; i < this.adGroupCount; ++i) {
            adGroups[i] = new AdGroup();
        }

        this.adGroups = adGroups;
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && AdPlaybackState.class == object.getClass()) {
            AdPlaybackState that = (AdPlaybackState) object;
            // Arrays.equals compares the AdGroup elements through AdGroup.equals, so two states
            // built from equal time arrays are equal even though their groups are distinct
            // objects.
            return Intrinsics.areEqual(this.adsId, that.adsId) && this.adGroupCount == that.adGroupCount && this.adResumePositionUs == that.adResumePositionUs && this.contentDurationUs == that.contentDurationUs && Arrays.equals(this.adGroupTimesUs, that.adGroupTimesUs) && Arrays.equals(this.adGroups, that.adGroups);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = this.adGroupCount;
        result = 31 * result + (this.adsId == null ? 0 : this.adsId.hashCode());
        // The long fields are cast to int, which keeps only their low 32 bits; this stays
        // consistent with equals because equal longs give equal ints.
        result = 31 * result + (int) this.adResumePositionUs;
        result = 31 * result + (int) this.contentDurationUs;
        result = 31 * result + Arrays.hashCode(this.adGroupTimesUs);
        result = 31 * result + Arrays.hashCode(this.adGroups);
        return result;
    }

    public String toString() {
        StringBuilder result = new StringBuilder();
        // Example: new AdPlaybackState(new long[]{0}) prints AdPlaybackState(adsId=null,
        // adResumePositionUs=0, adGroups=[adGroup(timeUs=0, ads=[])]).
        result.append("AdPlaybackState(").append("adsId=").append(this.adsId).append(", adResumePositionUs=").append(this.adResumePositionUs).append(", adGroups=[");

        for (int i = 0; i < this.adGroups.length; ++i) {
            result.append("adGroup(").append("timeUs=").append(this.adGroupTimesUs[i]).append(", ads=[");

            for (int j = 0; j < this.adGroups[i].states.length; ++j) {
                result.append("ad(").append("state=");
                // Each state code prints as one character; codes outside 0 to 4 print as '?'.
                switch (this.adGroups[i].states[j]) {
                    case 0:
                        result.append('_');
                        break;
                    case 1:
                        result.append('R');
                        break;
                    case 2:
                        result.append('S');
                        break;
                    case 3:
                        result.append('P');
                        break;
                    case 4:
                        result.append('!');
                        break;
                    default:
                        result.append('?');
                }

                result.append(", durationUs=").append(this.adGroups[i].durationsUs[j]).append(')');
                if (j < this.adGroups[i].states.length - 1) {
                    result.append(", ");
                }
            }

            result.append("])");
            if (i < this.adGroups.length - 1) {
                result.append(", ");
            }
        }

        result.append("])");
        return result.toString();
    }
}
