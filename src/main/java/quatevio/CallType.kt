/*
 * Enumerates two call styles, one by name and one positional.
 */
package quatevio

enum class CallType {
    CALL_BY_NAME,

    POSITIONAL_CALL
}
