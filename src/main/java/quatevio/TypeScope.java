/*
 * Two scope constants, with SUPERTYPE at ordinal 0 and COMMON at ordinal 1.
 */
package quatevio;

public enum TypeScope {
    SUPERTYPE,
    COMMON;

    private TypeScope() {
    }
}
