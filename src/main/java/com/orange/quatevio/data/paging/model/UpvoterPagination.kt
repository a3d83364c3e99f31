/*
 * Holds one page of upvoting users; the JSON key upvoters maps to upVoters, and total is null when
 * absent.
 */
package com.orange.quatevio.data.paging.model

import com.orange.quatevio.domain.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import quatevio.Pagination

@JsonClass(generateAdapter = true)
data class UpvoterPagination(
	override val limit: Int,
	override val total: Int? = null,
	@Json(name = "upvoters") val upVoters: List<User>
) : Pagination
