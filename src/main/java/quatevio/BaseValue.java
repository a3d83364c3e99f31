/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package quatevio;

public abstract class BaseValue {
}
