/*
 * Callback that takes one value and returns nothing.
 */
package quatevio;

public interface Consumer2<T> {
    void accept(final T value);
}
