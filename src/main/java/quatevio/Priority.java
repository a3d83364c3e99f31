/*
 * Three priority levels; the declaration order sets the ordinal, with DEFAULT at 0.
 */
package quatevio;

public enum Priority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
