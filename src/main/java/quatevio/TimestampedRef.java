/*
 * Immutable pair of a RefInfo and a long timestamp, both fixed at construction.
 */
package quatevio;

public class TimestampedRef {

    public final RefInfo info;

    public final long timestamp;

    public TimestampedRef(RefInfo info, long timestamp) {
        this.info = info;
        this.timestamp = timestamp;
    }

}
