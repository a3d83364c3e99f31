/*
 * Immutable event record whose eleven final fields are set once in the constructor and ordered
 * against a plain time value. The metadata constructor argument is accepted but not stored.
 * compareTo expects a Long and compares it with timestamp, not with another event.
 */
package quatevio;

public abstract class AbstractEvent implements Comparable {
    public final String title;
    public final EventCategory category;
    public final long start;
    public final int priority;
    public final long timestamp;
    public final EventSource source;
    public final String label;
    public final String description;
    public final long begin;
    public final long end;
    public final boolean flagged;

    public AbstractEvent(
            final String title,
            final EventCategory category,
            final long start,
            final int priority,
            final long timestamp,
            final EventSource source,
            final String label,
            final String description,
            final long begin,
            final long end,
            final boolean flagged,
            final EventMetadata metadata
    ) {

        this.title = title;
        this.category = category;
        this.start = start;
        this.priority = priority;
        this.timestamp = timestamp;
        this.source = source;
        this.label = label;
        this.description = description;
        this.begin = begin;
        this.end = end;
        this.flagged = flagged;
    }

    // Compares against a time value given as a Long
    @Override
    public int compareTo(Object o) {
        // The argument must be a Long: an AbstractEvent or any other type throws
        // ClassCastException, and null throws NullPointerException at longValue.
        Long another = (Long) o;
        // Example: timestamp 100 gives -1 against 200L, 1 against 50L and 0 against 100L. Explicit
        // comparisons avoid the overflow that subtracting two longs could cause.
        return timestamp > another.longValue() ? 1 : timestamp < another.longValue() ? -1 : 0;
    }
}
