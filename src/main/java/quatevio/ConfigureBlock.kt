/*
 * Builder callback calling requireStartUrl(false), then fromClass with an empty set.
 */
package quatevio

object ConfigureBlock : Function1<Builder, Unit> {
    override fun invoke(options: Builder) {
        options.requireStartUrl(false)
        options.fromClass(emptySet())
    }
}
