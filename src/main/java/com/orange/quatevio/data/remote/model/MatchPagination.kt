/*
 * A limit plus a list of Match items, both required properties.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Match
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchPagination(
    val limit: Int,
    val matches: List<Match>
)
