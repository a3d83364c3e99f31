/*
 * Data record for one feedback item. Only id is required; every other field defaults to null.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Feedback (
    val id: Int,
    val text: String? = null,
    val feedbackReason: FeedbackReason? = null,
    val picture: Picture? = null
)
