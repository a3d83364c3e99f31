/*
 * Nullable email and password, defaulting to null, under same-named JSON keys.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Login(
  @Json(name="email") val email: String? = null,
  @Json(name="password") val password: String? = null
)
