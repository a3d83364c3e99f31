/*
 * Single-event timeline that returns the same cue list, stored as given, for any time.
 * getIndexForTime always answers -1, and getTimeForIndex always answers 0.
 */
package quatevio;

import java.util.List;

public final class FixedCueTimeline implements SeekableIndex {
    public final List<Cue> cues;

    public FixedCueTimeline(final List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public List<Cue> getCuesAt(final long n) {
        return cues;
    }

    @Override
    public int getIndexForTime(final long n) {
        return -1;
    }

    @Override
    public long getTimeForIndex(final int n) {
        return 0L;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
