/*
 * Holds one shared defaultPolicy, created once with the companion.
 */
package quatevio

abstract class RetryConfig {
    companion object {
        public val defaultPolicy: SizeSpec = DefaultSizeSpec(15, 16)
    }
}
