/*
 * Required UUID and email plus an optional mobile, serialized to JSON by Moshi.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class UserCreate(val uuid: UUID,
                      val email: String,
                      val mobile: String?)
