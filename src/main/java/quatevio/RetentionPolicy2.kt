/*
 * Declares three constants, in order RUNTIME, BINARY and SOURCE, with ordinals 0 to 2.
 */
package quatevio

enum class RetentionPolicy2 {
    RUNTIME,

    BINARY,

    SOURCE,
}
