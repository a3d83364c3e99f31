/*
 * Describes a JSON object made of title and body text with argument lists, content and comment
 * identifiers, a talk id and a People value. Every property is nullable and defaults to null, and
 * @Json maps Kotlin names to the differing JSON keys.
 */
package com.orange.quatevio.domain

import java.util.UUID
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
	val title: String? = null,
	val body: String? = null,
	@Json(name = "contentId")
	val contentId: Int? = null,
	@Json(name = "contentUuid")
	val contentUUID: UUID? = null,
	@Json(name = "commentUuid")
	val commentUUID: UUID? = null,
	@Json(name = "parentCommentUuid")
	val parentCommentUUID: UUID? = null,
	val talkId: String? = null,
	val people: People? = null,
	@Json(name = "titleArguments")
	val titleArgs: List<String>? = null,
	@Json(name = "bodyArguments")
	val bodyArgs: List<String>? = null
)
