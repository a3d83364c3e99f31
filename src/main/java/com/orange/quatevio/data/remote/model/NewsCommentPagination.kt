/*
 * Pairs a page limit with the comments returned for it.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Comment
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsCommentPagination(val limit: Int, val comments: List<Comment>)
