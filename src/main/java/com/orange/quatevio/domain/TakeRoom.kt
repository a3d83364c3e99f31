/*
 * Carries a single nullable hash string, with no default, as a JSON object.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TakeRoom(
        val hash: String?
)
