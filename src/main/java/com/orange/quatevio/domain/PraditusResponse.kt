package com.orange.quatevio.domain

import quatevio.d08
import quatevio.k08

/**
 * Both properties default to null, so an empty object yields an instance with neither set.
 */
@k08(generateAdapter = true)
data class PraditusResponse(
    val questionnaires: List<Questionnaire>? = null,
    @d08(name = "discoverables") val discoverable: Discoverable? = null
)
