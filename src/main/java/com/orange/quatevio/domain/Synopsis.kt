/*
 * Holds four optional, mutable text fields, all defaulting to null; imageUrl maps to the JSON key
 * image_url.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Synopsis(

        var name: String? = null,

        var baseline: String? = null,

        var instructions: String? = null,

        @Json(name="image_url")
        var imageUrl: String? = null
)
