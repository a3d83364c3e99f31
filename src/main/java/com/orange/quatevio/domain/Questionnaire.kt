/*
 * Holds one questionnaire response set as parsed from JSON, with lookups over its questions and
 * answers maps.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Questionnaire(
        @Json(name = "response_set_id") var responseSetId: String,
        @Json(name = "questionnaire_slug") var slug: String,
        @Json(name = "questions_count") var count: Int? = null,
        var completed:Boolean? = null,
        var started: Boolean? = null,
        var synopsis: Synopsis? = null,
        var answers: Map<String, Answer>? = null,
        var questions: Map<String, Question>? = null,
        @Json(name = "completed_at") var completedAt: Date? = null
) {

    /**
     * Matches answers by their questionId field rather than by map key. When none matches, it
     * returns a new Answer with time 0 and the question's locale, or a null locale if the question
     * is absent.
     */
    fun getAnswer(questionId: String): Answer {
        val question = getQuestion(questionId)
        val locale = question?.locale
        return answers?.values?.filterNotNull()?.firstOrNull { answers ->
            answers.questionId == questionId
        } ?: Answer(
                questionId,
                locale = locale,
                time = 0L)
    }

    fun getQuestion(questionId: String): Question? {
        return questions?.values?.filterNotNull()?.firstOrNull { it.id == questionId }
    }

    /**
     * This is recomputed on every access: questions without a type are dropped and the rest are
     * ordered by position.
     */
    val sortedQuestions: List<Question> get() {
        return questions?.values?.filterNotNull()?.filter { it.type != null }
                ?.sortedBy { it.position }
                ?.map {
                    // Sets the flag on the shared Question objects, and finds answers by map key,
                    // so it relies on answers being keyed by question id.
                    it.alreadyAnswered = answers?.get(it.id) != null
                    it
                }
                ?: emptyList()
    }

    // Index of the first unanswered question, or 0 when every question is answered.
    val indexOfLastAnsweredQuestion: Int get() {
        // Example: with four sorted questions where only the first two have answers, this yields
        // 2.
        val index = sortedQuestions.indexOfFirst { answers?.get(it.id) == null }
        return if (index != -1) index else 0
    }
}
