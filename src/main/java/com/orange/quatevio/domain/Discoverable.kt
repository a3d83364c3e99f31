/*
 * Wraps an optional list of DiscoverableArchetype objects read from the JSON key "archetypes".
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Discoverable(
	@Json(name = "archetypes")
	val discoverableArchetypes: List<DiscoverableArchetype>? = null
)
