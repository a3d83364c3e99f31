/*
 * Enum with two constants, MEMORY and QUALITY, carrying no fields or behavior.
 */
package quatevio;

public enum QualityMode {
    MEMORY,
    QUALITY;
}
