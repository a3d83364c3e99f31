/*
 * Maps a sorted array of cue times to subtitle cues, with one cue per time at the same index. It
 * answers index, time and lookup queries by binary search over cueTimesUs.
 */
package quatevio;

import java.util.Collections;
import java.util.List;

public final class CueTimeline implements SeekableIndex {
    public final SubtitleCue[] cues;
    public final long[] cueTimesUs;

    public CueTimeline(SubtitleCue[] cues, long[] cueTimesUs) {
        this.cues = cues;
        this.cueTimesUs = cueTimesUs;
    }

    @Override
    public int getIndexForTime(long timeUs) {
        // A ceiling result equal to the array length means no cue time qualifies, and that case is
        // reported as -1.
        int indexCeiling = ArrayUtils.binarySearchCeil(this.cueTimesUs, timeUs, false, false);
        if (indexCeiling < this.cueTimesUs.length) {
            return indexCeiling;
        }
        return -1;
    }

    @Override
    public long getTimeForIndex(int index) {
        // The index must lie in [0, getCount()); anything else fails checkArgument.
        Preconditions.checkArgument(index >= 0);
        Preconditions.checkArgument(index < this.cueTimesUs.length);
        return this.cueTimesUs[index];
    }

    @Override
    public List<SubtitleCue> getCuesAt(long timeUs) {
        // A floor result of -1 means no entry qualifies. A slot holding SubtitleCue.EMPTY stands
        // for a gap. Both cases yield an empty list.
        int index = ArrayUtils.binarySearchFloor(this.cueTimesUs, timeUs, true, false);
        if (index == -1 || this.cues[index] == SubtitleCue.EMPTY) {
            return Collections.emptyList();
        }
        return Collections.singletonList(this.cues[index]);
    }

    @Override
    public int getCount() {
        return this.cueTimesUs.length;
    }
}
