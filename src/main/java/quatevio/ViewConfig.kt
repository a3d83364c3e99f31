/*
 * Holds three display flags: preview, with media and standalone.
 */
package quatevio

data class ViewConfig(
    val isPreview: Boolean,
    val withMedia: Boolean,
    val isStandalone: Boolean
) {
}
