/*
 * Sets the bounds to 0 and toBeSent.size() - 1, so an empty list gives an upper bound of -1.
 * lowerBound and currentPosition are ignored.
 */
package quatevio;

import java.util.List;

public final class IndexRange extends BoundedRange {
    public IndexRange(String lowerBound, long currentPosition, List<AbstractEvent> toBeSent) {
        super(0L, toBeSent.size() - 1);
    }
}
