/*
 * Wraps one optional ChatMessageReceive under the JSON key "message".
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMessage(var message: ChatMessageReceive?)
