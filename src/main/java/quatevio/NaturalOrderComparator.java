package quatevio;

import java.util.Comparator;

/**
 * Compares natural objects.
 *
 */
public class NaturalOrderComparator implements Comparator {

    /**
     * Compares the two objects.
     *
     * @param o1 the first object.
     * @param o2 the second object.
     * @return a negative, zero or positive value, depending on whether the
     * first object sorts before, together with, or after the second.
     */
    @Override
    public int compare(Object o1, Object o2) {

        // Both arguments must be Comparable, else ClassCastException; a null o1 throws
        // NullPointerException.
        return ((Comparable) o1).compareTo((Comparable) o2);
    }

}
