/*
 * Wraps one nullable talk string, with no default, for Moshi JSON mapping.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Talk(
        val talk: String?
)
