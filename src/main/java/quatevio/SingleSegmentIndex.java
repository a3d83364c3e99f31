/*
 * Index over at most one cue segment. The one-argument constructor wraps the segment in an
 * immutable single-element list, and the no-argument constructor, used for EMPTY, holds an empty
 * list.
 */
package quatevio;

import java.util.Collections;
import java.util.List;

/**
 * An {@link SeekableIndex} consisting of a single segment.
 */
public final class SingleSegmentIndex implements SeekableIndex {
    public static final SingleSegmentIndex EMPTY = new SingleSegmentIndex();

    public final List<Cue> segments;

    public SingleSegmentIndex(Cue segment) {
        this.segments = Collections.singletonList(segment);
    }

    public SingleSegmentIndex() {
        this.segments = Collections.emptyList();
    }

    @Override
    public int getCount() {
        return 1;
    }

    /**
     * Only position 0 is accepted, and its time is 0.
     */
    @Override
    public long getTimeForIndex(int positionIndex) {
        SharedUtils.checkArgument(positionIndex == 0);
        return 0;
    }
    @Override
    public int getIndexForTime(long timeUs) {
        return timeUs < 0 ? 0 : -1;
    }

    /**
     * Times from 0 onward return the stored list; negative times return an empty list.
     */
    @Override
    public List<Cue> getCuesAt(long timeUs) {
        return timeUs >= 0 ? segments : Collections.emptyList();
    }
}
