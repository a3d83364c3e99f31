package com.orange.quatevio.domain

import java.util.Date
import quatevio.d08
import quatevio.k08

/**
 * Only id is required; every other property defaults to null, so absent keys leave it null.
 */
@k08(generateAdapter = true)
data class Moderation(
  val id: Int,
  val author: User? = null,
  @d08(name = "suggestedAt") val suggestedAt: Date? = null,
  @d08(name = "moderatedAt") val moderatedAt: Date? = null,
  val reason: String? = null,
  val text: String? = null,
  val language: String? = null,
  val categories: List<NewsCategory>? = null,
  @d08(name = "gifId") val gifId: String? = null,
  val pictures: List<Picture>? = null,
  val video: Video? = null
)
