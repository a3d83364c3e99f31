/*
 * Data record for one archetype entry, read from and written to JSON by Moshi, with snake_case
 * keys mapped onto two properties.
 */
package com.orange.quatevio.domain

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscoverableArchetype (

    var category: String,
    var discovered: Boolean? = null,
    var archetype: String?,

    @Json(name = "discovered_at")
    var discoveredAt: Date? = null,

    @Json(name = "response_set_ids")
    var responseSetIds: List<String>? = null,

    var dimensions: Map<String, String>? = null

)
