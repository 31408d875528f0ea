/*
 * Describes where ad groups fall on a timeline: one start time in microseconds per group, paired
 * by index with an AdGroup, plus a resume position that is the same for every instance. Instances
 * compare and hash by content, and toString renders every group and every ad as text.
 */
package app.ads.model;

import java.util.Arrays;

public final class AdPlaybackState {
    /**
     * Built with no arguments, so it has zero groups.
     */
    public static final AdPlaybackState NONE = new AdPlaybackState();

    public final int adGroupCount;

    public final long[] adGroupTimesUs;
    public final AdGroup[] adGroups;

    public final long adResumePositionUs;

    public AdPlaybackState(long... adGroupTimesUs) {
        this.adGroupCount = adGroupTimesUs.length;
        // Copies the caller's varargs array, so later writes to that array do not change this
        // state.
        this.adGroupTimesUs = Arrays.copyOf(adGroupTimesUs, adGroupCount);
        adGroups = new AdGroup[adGroupCount];

        // Each group gets its own empty AdGroup; with two times, adGroups holds two groups with no
        // ads.
        for (int i = 0; i < adGroupCount; i++) {
            adGroups[i] = new AdGroup();
        }

        // The same constant for every instance, so equality is decided by the group times and the
        // groups.
        adResumePositionUs = -9223372036854775807L;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || AdPlaybackState.class != obj.getClass()) return false;
        AdPlaybackState other = (AdPlaybackState) obj;
        return adGroupCount == other.adGroupCount
            && adResumePositionUs == other.adResumePositionUs
            && Arrays.equals(adGroupTimesUs, other.adGroupTimesUs)
            && Arrays.equals(adGroups, other.adGroups);
    }

    @Override
    public int hashCode() {
        int result = adGroupCount;
        result = 31 * result
            + (int) 0;
        // The cast keeps only the low 32 bits of the long.
        result = 31 * result + (int) adResumePositionUs;
        result = 31 * result + Arrays.hashCode(adGroupTimesUs);
        result = 31 * result + Arrays.hashCode(adGroups);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("AdPlaybackState(")
                .append("adResumePositionUs=")
                .append(adResumePositionUs)
                .append(", adGroups=[");

        // With times (0, 5000000) and empty groups this yields
        // "AdPlaybackState(adResumePositionUs=-9223372036854775807, adGroups=[adGroup(timeUs=0,
        // ads=[]), adGroup(timeUs=5000000, ads=[])])".
        for (int i = 0; i < adGroups.length; i++) {
            stringBuilder.append("adGroup(timeUs=").append(adGroupTimesUs[i])
                    .append(", ads=[");
            // durationsUs[j] is read for each index of states, so a group's durationsUs must be at
            // least as long as its states.
            for (int j = 0; j < adGroups[i].states.length; j++) {
                stringBuilder.append("ad(state=");
                switch (adGroups[i].states[j]) {
                    case 0:
                        stringBuilder.append('_');
                        break;
                    case 1:
                        stringBuilder.append('R');
                        break;
                    case 3:
                        stringBuilder.append('P');
                        break;
                    case 2:
                        stringBuilder.append('S');
                        break;
                    case 4:
                        stringBuilder.append('!');
                        break;
                    default:
                        stringBuilder.append('?');
                        break;
                }
                stringBuilder.append(", durationUs=").append(adGroups[i].durationsUs[j])
                        .append(')');
                if (j < adGroups[i].states.length - 1) {
                    stringBuilder.append(", ");
                }
            }
            stringBuilder.append("])");
            if (i < adGroups.length - 1) {
                stringBuilder.append(", ");
            }
        }
        stringBuilder.append("])");
        return stringBuilder.toString();
    }
}
