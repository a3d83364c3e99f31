/*
 * Empty abstract class with no members, so subclasses gain no state or behavior from it.
 */
package quatevio;

public abstract class AbstractPlaceholder {}
