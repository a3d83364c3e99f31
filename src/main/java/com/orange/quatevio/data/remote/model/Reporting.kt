package com.orange.quatevio.data.remote.model

import quatevio.Json
import quatevio.JsonClass

////////////////////// Report a content /////////////////////

@JsonClass(generateAdapter = true)
data class Reporting(
    @Json(name = "contentId") val contentId: String?,
    val target: BlockTarget? = null
)
