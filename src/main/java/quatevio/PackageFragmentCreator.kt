/*
 * Declares a single factory method building a NewsFlagMarker from a context and element.
 */
package quatevio

internal abstract class PackageFragmentCreator {
    abstract fun create(context: PackageCreatorContext, element: MarkerInterface): NewsFlagMarker
}
