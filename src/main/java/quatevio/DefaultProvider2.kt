/*
 * Interface whose companion holds one shared DefaultProvider2Impl, exposed as a static field.
 */
package quatevio

interface DefaultProvider2 {

    companion object {
        @JvmField
        val instance : DefaultProvider2 = DefaultProvider2Impl()
    }

}
