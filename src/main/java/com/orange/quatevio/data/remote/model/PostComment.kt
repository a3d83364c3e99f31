/*
 * Comment payload where text may be null and picture and gifId default to null.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Picture
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostComment(
    val text: String?,
    val picture: Picture? = null,
    val gifId: String? = null
)
