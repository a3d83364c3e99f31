/*
 * Moshi maps each constant to and from its lowercase @Json name.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json

enum class MediaType(val value: String) {
    @Json(name = "image") IMAGE("image"),
    @Json(name = "gif") GIF("gif"),
    @Json(name = "news") NEWS("news"),
}
