package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

/**
 * Pagination params for comment anchor
 */
@JsonClass(generateAdapter = true)
data class AnchorCommentPagination(
        val commentOffset: Int? = null
)
