/*
 * Holds one match score as carried in JSON.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchScore(val score: Int)
