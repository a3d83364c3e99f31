package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Answer
import com.squareup.moshi.JsonClass

/**
 * The Patch Questionnaire
 */
@JsonClass(generateAdapter = true)
data class QuestionnairePatch(
    var started: Boolean? = null,
    var answers: Map<String, Answer>? = null
)
