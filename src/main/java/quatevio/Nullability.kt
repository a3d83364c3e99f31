/*
 * Lists three nullability states, one of which forces flexibility.
 */
package quatevio

enum class Nullability {
    NULLABLE,
    NOT_NULL,
    FORCE_FLEXIBILITY
}
