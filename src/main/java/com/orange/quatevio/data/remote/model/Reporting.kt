package com.orange.quatevio.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

////////////////////// Report a content /////////////////////

@JsonClass(generateAdapter = true)
data class Reporting(
    @Json(name = "contentId") val contentId: String?,
    val target: BlockTarget? = null
)
