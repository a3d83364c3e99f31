package com.orange.quatevio.domain

import quatevio.d08
import quatevio.k08

/**
 * The property defaults to null, so the class can be built with no arguments.
 */
@k08(generateAdapter = true)
data class Discoverable(
	@d08(name = "archetypes")
	val discoverableArchetypes: List<DiscoverableArchetype>? = null
)
