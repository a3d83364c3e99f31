/*
 * Builds a Config by letting the caller change a fresh MutableConfigOptions, validating the
 * result, and only then wrapping it in ConfigImpl.
 */
package quatevio

import kotlin.jvm.internal.DefaultConstructorMarker

class ConfigBuilder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?) {

    fun build(changeOptions: UnaryFunction<in ConfigOptions, Unit>): Config {
        val options = MutableConfigOptions()
        changeOptions.invoke(options)
        options.validate()
        return ConfigImpl(options)
    }

}
