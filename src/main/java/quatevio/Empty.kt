/*
 * Declares a marker interface whose companion shares one EmptyImpl instance as DEFAULT.
 */
package quatevio

interface Empty {

    companion object {
        @JvmField
        val DEFAULT: Empty = EmptyImpl()
    }
}
