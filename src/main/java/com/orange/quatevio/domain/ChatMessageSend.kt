/*
 * Holds a chat message's hash, text, sender, talk, receivers and optional media, with Moshi
 * generating its JSON adapter from the annotation.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatMessageSend(
    override var hash: String = "",
    override var message: String? ="",
    override var sender: String? = "",
    override var talk: String? = "",
    override var receivers: List<Receiver>? = null,
    var media: ChatMedia? = null
) : MessageContent
