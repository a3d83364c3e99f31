/*
 * Splits a character sequence into an unmodifiable list by running a StringSplitIterator over it.
 * The constructor fixes the settings: empty parts are kept, nothing is trimmed and the limit is
 * Integer.MAX_VALUE. The iterator receives this splitter together with the strategy and the input.
 */
package quatevio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StringSplitter {
    public final SplitStrategy strategy;
    public final boolean omitEmptyStrings;
    public final Trimmer trimmer;
    public final int limit;

    public StringSplitter(SplitStrategy splitStrategy) {
        TrimNothing b = TrimNothing.INSTANCE;
        this.strategy = splitStrategy;
        this.omitEmptyStrings = false;
        this.trimmer = b;
        this.limit = Integer.MAX_VALUE;
    }

    public List<String> splitToList(CharSequence charSequence) {
        // A null input or a null strategy ends in NullPointerException through throw null.
        if (charSequence == null) {
            throw null;
        }
        SplitStrategy separatorStrategy = this.strategy;
        if (separatorStrategy == null) {
            throw null;
        }
        ComputingIterator splitIterator = new StringSplitIterator(separatorStrategy, this, charSequence);
        ArrayList arrayList = new ArrayList();
        while (true) {
            boolean z = true;
            // An iterator in the FAILED state stops the split with IllegalStateException instead
            // of returning a partial list.
            if (!(splitIterator.state != SplitState.FAILED)) {
                throw new IllegalStateException();
            }
            // State 0 already has a value ready, state 2 is exhausted; otherwise compute the next one.
            int ordinal = splitIterator.state.ordinal();
            if (ordinal != 0) {
                z = ordinal != 2 ? splitIterator.tryComputeNext() : false;
            }
            if (!z) {
                // Once no value remains, the collected parts come back wrapped as unmodifiable, so
                // callers cannot add to or change them.
                return Collections.unmodifiableList(arrayList);
            }
            arrayList.add(splitIterator.next());
        }
    }
}
