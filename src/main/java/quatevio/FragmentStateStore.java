/*
 * Holds SampleTiming values in a SparseArray keyed by int, starting empty.
 */
package quatevio;

import android.util.SparseArray;

public final class FragmentStateStore {
    public final SparseArray<SampleTiming> entries = new SparseArray<>();
}
