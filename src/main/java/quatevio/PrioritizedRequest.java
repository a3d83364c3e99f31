/*
 * Orders requests so that the one with higher priority compares greater. The tests run in this
 * order: immediate beats non-immediate, then having extras beats having none, then more extras
 * beats fewer, then deferred beats non-deferred. If all of these tie, the lower sequence sorts
 * first.
 */
package quatevio;

import android.os.Bundle;

public class PrioritizedRequest implements Comparable<PrioritizedRequest> {
    public final int sequence;

    public final Bundle extras;
    public final boolean deferred;
    public final boolean immediate;

    public final RequestSpec request;

    public PrioritizedRequest(RequestSpec request, Bundle extras, boolean immediate, boolean deferred, int sequence) {
        this.request = request;
        this.extras = extras;
        this.immediate = immediate;
        this.deferred = deferred;
        this.sequence = sequence;
    }

    @Override
    public int compareTo(PrioritizedRequest that) {
        if (immediate && !that.immediate) {
            return 1;
        }
        if (!immediate && that.immediate) {
            return -1;
        }

        // requests with extras have precedence to those without extras
        if (extras != null && that.extras == null) {
            return 1;
        }
        if (extras == null && that.extras != null) {
            return -1;
        }

        // requests with more extra elements have precedence
        if (extras != null) {
            // Both requests have extras here, because the checks above have already returned when
            // exactly one of them is null. For example, 3 extras against 1 gives a difference of
            // 2, so this request compares greater.
            int difference = extras.size() - that.extras.size();
            if (difference > 0) {
                return 1;
            }
            if (difference < 0) {
                return -1;
            }
        }

        if (deferred && !that.deferred) {
            return 1;
        }
        if (!deferred && that.deferred) {
            return -1;
        }

        // The sequences are compared by plain subtraction: sequences 5 and 9 give -4, so sequence
        // 5 sorts first.
        return sequence - that.sequence;
    }
}
