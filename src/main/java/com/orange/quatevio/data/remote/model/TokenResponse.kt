/*
 * Holds a single required, non-null token string.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TokenResponse(
    val token: String
)
