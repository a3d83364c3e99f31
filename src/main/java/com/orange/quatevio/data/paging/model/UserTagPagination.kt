/*
 * Holds one page of tagged users, mapping taggablesCount to total and taggables to userTags; total
 * defaults to null.
 */
package com.orange.quatevio.data.paging.model

import com.orange.quatevio.domain.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import quatevio.Pagination

@JsonClass(generateAdapter = true)
data class UserTagPagination(
	override val limit: Int,
	@Json(name = "taggablesCount") override val total: Int? = null,
	@Json(name = "taggables") val userTags: List<User>
) : Pagination
