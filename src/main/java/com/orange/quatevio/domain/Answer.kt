package com.orange.quatevio.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * User answers to a question
 */
@JsonClass(generateAdapter = true)
data class Answer(
        @Json(name = "question_id") var questionId: String,
        @Json(name = "answer_ids") var answerIds: List<String>? = null,
        @Json(name = "text_locale") var locale: String? = null,
        var time: Long? = null
)
