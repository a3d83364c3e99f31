/*
 * Holds a page of news items; total defaults to null when absent.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.News
import com.squareup.moshi.JsonClass
import quatevio.Pagination

@JsonClass(generateAdapter = true)
data class NewsPagination(
        val news: List<News>,
        override val limit: Int,
        override val total: Int? = null
) : Pagination
