/*
 * Feedback payload with required text and an optional reason and picture. The reason is sent under
 * the key "feedbackReason".
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.FeedbackReason
import com.orange.quatevio.domain.Picture
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostFeedback(
    val text: String,
    @Json(name = "feedbackReason") val feedbackReason: FeedbackReason? = null,
    val picture: Picture? = null
)
