/*
 * Four nullable, mutable Doubles giving a box's bottom-left and upper-right corners.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class BoundingBox(
    var boxBottomLeftLong: Double?,
    var boxBottomLeftLat: Double?,
    var boxUpperRightLong: Double?,
    var boxUpperRightLat: Double?
)
