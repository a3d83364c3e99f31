/*
 * Delegates each create call to the given context's unwrap for the type, through one shared
 * instance built with a null argument.
 */
package quatevio

internal object TypeUnwrapper : PackageFragmentCreator(null) {
    override fun create(context: CreationContext, type: MarkerInterface) =
        context.unwrap(type)
}
