/*
 * Holds a progress snapshot whose weekly part travels under the JSON key "oranges".
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamificationProgress(
    val scores: GamificationScores?,
    @Json(name = "oranges")
    val weekly: GamificationWeekly?,
    val badges: List<GamificationBadge>?
)
