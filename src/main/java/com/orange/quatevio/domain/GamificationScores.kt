/*
 * Holds three optional counts, read from the keys nbPoints, nbTrophies and nbOranges.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GamificationScores(
    @Json(name = "nbPoints")
    val points: Int?,
    @Json(name = "nbTrophies")
    val trophies: Int?,
    @Json(name = "nbOranges")
    val oranges: Int?
)
