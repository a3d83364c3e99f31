package quatevio;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a set binding's providers: a holds one element each, b a collection each.
 */
public final class c58 {
    public final List a;

    public final List b;

    c58(int individualProviderSize, int collectionProviderSize) {
        a = new ArrayList<>(individualProviderSize);
        b = new ArrayList<>(collectionProviderSize);
    }
}
