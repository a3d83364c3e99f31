package com.orange.quatevio.data.paging.model

import com.orange.quatevio.domain.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import quatevio.Pagination

/**
 * Moshi model for one page of followers: the JSON field followersCount fills total, which is null
 * when absent.
 */
@JsonClass(generateAdapter = true)
data class FollowersPagination(
    override val limit: Int,
    @Json(name = "followersCount") override val total: Int? = null,
    val followers: List<User>
) : Pagination
