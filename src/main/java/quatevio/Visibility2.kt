/*
 * Four visibility levels, declared from PUBLIC down to PRIVATE.
 */
package quatevio

enum class Visibility2 {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
