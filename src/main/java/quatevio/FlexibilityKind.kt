/*
 * A three-valued flag: two flexible kinds and one inflexible kind.
 */
package quatevio

enum class FlexibilityKind {
    FLEXIBLE_LOWER,

    FLEXIBLE_UPPER,

    INFLEXIBLE,
}
