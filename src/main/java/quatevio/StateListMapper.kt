/*
 * Reads the current list from stateFlow's value producer, treating null as an empty list, and maps
 * each element through withSuppressAnnotations with config.
 */
package quatevio

import kotlin.jvm.internal.Lambda

class StateListMapper(
    @JvmField val stateFlow: PropertyStoreRegistry2,
    @JvmField val config: GeneratorConfiguration
) : Lambda<Any>(0), () -> Any {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any {
        return ((stateFlow.valueProducer.value as List<SimpleTypeBase>?) ?: emptyList())
            .map { it.withSuppressAnnotations(config) }
    }
}
