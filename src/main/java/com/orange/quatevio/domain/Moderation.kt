/*
 * One moderation record parsed from JSON; id is required and every other property defaults to
 * null, so the Moshi adapter leaves absent keys to those defaults.
 */
package com.orange.quatevio.domain

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Moderation(
  val id: Int,
  val author: User? = null,
  @Json(name = "suggestedAt") val suggestedAt: Date? = null,
  @Json(name = "moderatedAt") val moderatedAt: Date? = null,
  val reason: String? = null,
  val text: String? = null,
  val language: String? = null,
  val categories: List<NewsCategory>? = null,
  @Json(name = "gifId") val gifId: String? = null,
  val pictures: List<Picture>? = null,
  val video: Video? = null
)
