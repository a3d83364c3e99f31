/*
 * Parcelable JSON model of a picture; contentUrl defaults to null, while id has no default.
 */
package com.orange.quatevio.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class Picture(
  @Json(name = "contentUrl") val contentUrl: String? = null,
  val id: Int?
) : Parcelable
