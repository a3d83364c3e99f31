/*
 * Holds a static TypedName key for looking up a ResolutionAnchorProvider.
 */
package quatevio

abstract class ResolutionAnchorHolder {
    companion object {
        @JvmField
        val resolutionAnchorProvider: TypedName<ResolutionAnchorProvider> = TypedName("ResolutionAnchorProvider")
    }
}
