// Replaces GIPHY's SDK (com.giphy.sdk, not served): the rendition and rating names the app passes.
package com.giphy.sdk.core.models.enums

/** The local set keeps one file per GIF, so every rendition shows that file. */
enum class RenditionType { fixedHeight, fixedWidth, fixedWidthSmall, downsized, original }

enum class RatingType { pg }
