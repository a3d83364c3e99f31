/*
 * Empty abstract type with no members, so subclasses inherit only Object's behaviour.
 */
package quatevio;

public abstract class AbstractPlaceholder2 {
}
