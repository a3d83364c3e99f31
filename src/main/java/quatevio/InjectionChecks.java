package quatevio;

import dagger.internal.Preconditions;

public final class InjectionChecks {
    private InjectionChecks() {}

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    /** The initial capacity a hash map needs to hold this many entries without resizing. */
    public static int hashMapCapacity(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }
}
