/*
 * JSON model of three optional counts; every field may be null.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchOverview(
    val highMatches: Int?,
    val mediumMatches: Int?,
    val userCount: Int?
) {

}
