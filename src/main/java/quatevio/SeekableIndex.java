/*
 * Interface for looking up x03 lists by time and converting between list indexes and time values.
 */
package quatevio;

import java.util.List;

public interface SeekableIndex {
    int getCount();

    List<x03> getCuesAt(long timeUs);

    int getIndexForTime(long timeUs);

    long getTimeForIndex(int index);
}
