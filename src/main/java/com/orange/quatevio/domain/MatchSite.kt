/*
 * JSON model of a site; only siteId is required, the rest nullable.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchSite(
    val siteId: Int,
    val lat: Double?,
    val lng: Double?,
    val nb: Int?
) {

}
