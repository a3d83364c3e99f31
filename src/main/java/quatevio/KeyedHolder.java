/*
 * Wraps one final key; the constructor's int argument is not stored.
 */
package quatevio;

public class KeyedHolder<Key> {
  public final Key key;

  public KeyedHolder(final Key key, final int kind) {
    super();
    this.key = key;
  }
}
