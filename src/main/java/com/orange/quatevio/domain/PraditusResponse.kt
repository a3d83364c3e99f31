/*
 * Response model with optional questionnaires and a discoverable read from the key discoverables,
 * both null by default.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PraditusResponse(
    val questionnaires: List<Questionnaire>? = null,
    @Json(name = "discoverables") val discoverable: Discoverable? = null
)
