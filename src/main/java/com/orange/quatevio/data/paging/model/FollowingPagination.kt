/*
 * Holds one page of followed users: the limit, an optional total read from followingCount, and the
 * user list.
 */
package com.orange.quatevio.data.paging.model

import com.orange.quatevio.domain.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import quatevio.Pagination

@JsonClass(generateAdapter = true)
data class FollowingPagination(
	override val limit: Int,
	@Json(name = "followingCount") override val total: Int? = null,
	val following: List<User>
) : Pagination
