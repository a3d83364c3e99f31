/*
 * Moshi model for one page of contacts: the JSON field contactsCount fills total, which defaults
 * to null when it is absent.
 */
package com.orange.quatevio.data.paging.model

import com.orange.quatevio.domain.User
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import quatevio.Pagination

@JsonClass(generateAdapter = true)
data class ContactsPagination(
    override val limit: Int,
    @Json(name = "contactsCount") override val total: Int? = null,
    val contacts: List<User>
) : Pagination
