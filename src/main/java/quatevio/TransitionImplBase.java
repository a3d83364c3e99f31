/*
 * Declares an empty abstract base type with no members or behavior of its own.
 */
package quatevio;

public abstract class TransitionImplBase {
}
