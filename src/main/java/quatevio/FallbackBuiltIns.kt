/*
 * Provides one shared instance, named FallbackBuiltIns, that uses the default classifier filter
 * and calls initialize(true) on construction.
 */
package quatevio

class FallbackBuiltIns : StringTypeProvider(NamedContext("FallbackBuiltIns")) {
    override fun getClassifierFilter(): ClassifierFilter? {
        return DefaultClassifierFilter.instance
    }

    companion object {
        @JvmField
        val instance: StringTypeProvider = FallbackBuiltIns()
    }

    init {
        initialize(true)
    }
}
