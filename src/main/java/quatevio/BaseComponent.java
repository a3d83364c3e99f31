/*
 * Declares an empty abstract base type with no members of its own.
 */
package quatevio;

public abstract class BaseComponent {
}
