/*
 * Single-event cue timeline. The cues are wrapped in a read-only view at construction, so later
 * changes to the original list still show through. That list is returned for any time at or after
 * 0, and an empty list is returned before 0. Index 0 is the only index, at time 0.
 */
package quatevio;

import java.util.Collections;
import java.util.List;

public final class UnmodifiableCueTimeline implements SeekableIndex {
    public final List<Cue> cues;

    public UnmodifiableCueTimeline(final List<Cue> list) {
        cues = Collections.unmodifiableList(list);
    }

    @Override
    public long getTimeForIndex(final int n) {
        // Any index other than 0 fails this check.
        Preconditions.checkArgument(n == 0);
        return 0L;
    }

    @Override
    public List<Cue> getCuesAt(final long n) {
        List<Cue> list;
        if (n >= 0L) {
            list = cues;
        }
        else {
            list = Collections.emptyList();
        }
        return list;
    }

    @Override
    public int getIndexForTime(final long n) {
        int n2;
        // A negative time gives 0, and any time from 0 on gives -1. For example, -5 gives 0, and
        // both 0 and 7 give -1.
        if (n < 0L) {
            n2 = 0;
        }
        else {
            n2 = -1;
        }
        return n2;
    }

    @Override
    public int getCount() {
        return 1;
    }
}
