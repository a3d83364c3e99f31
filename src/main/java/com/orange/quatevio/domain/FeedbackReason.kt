/*
 * Holds a feedback reason: required integer id, optional text.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackReason(val id: Int, val text: String?)
