package com.orange.quatevio.domain

import java.util.UUID
import quatevio.d08
import quatevio.k08

/**
 * All properties are nullable and default to null, so any subset of keys may be absent.
 */
@k08(generateAdapter = true)
data class Data(
	val title: String? = null,
	val body: String? = null,
	@d08(name = "contentId")
	val contentId: Int? = null,
	@d08(name = "contentUuid")
	val contentUUID: UUID? = null,
	@d08(name = "commentUuid")
	val commentUUID: UUID? = null,
	@d08(name = "parentCommentUuid")
	val parentCommentUUID: UUID? = null,
	val talkId: String? = null,
	val people: People? = null,
	@d08(name = "titleArguments")
	val titleArgs: List<String>? = null,
	@d08(name = "bodyArguments")
	val bodyArgs: List<String>? = null
)
