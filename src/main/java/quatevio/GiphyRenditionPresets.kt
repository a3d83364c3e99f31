/*
 * Holds shared, mutable lists of RenditionPreset values for the Giphy SDK. Each list holds a
 * single preset of its rendition type, except fixedWidthThenOriginal, which holds two and is the
 * only list that uses RenditionFallback.NEXT.
 */
package quatevio

import com.giphy.sdk.core.models.enums.RenditionType

object GiphyRenditionPresets {
    @JvmField
    val fixedWidthRenditions = arrayListOf(RenditionPreset(RenditionType.fixedWidth, false, RenditionFallback.TERMINATE))

    @JvmField
    val fixedHeightRenditions = arrayListOf(RenditionPreset(RenditionType.fixedHeight, false, RenditionFallback.TERMINATE))

    @JvmField
    val fixedWidthThenOriginal = arrayListOf(RenditionPreset(RenditionType.fixedWidth, false, RenditionFallback.NEXT), RenditionPreset(RenditionType.original, false, RenditionFallback.TERMINATE))

    @JvmField
    val fixedWidthSmallRenditions = arrayListOf(RenditionPreset(RenditionType.fixedWidthSmall, false, RenditionFallback.TERMINATE))
}
