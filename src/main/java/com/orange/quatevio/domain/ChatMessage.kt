package com.orange.quatevio.domain

import quatevio.k08

/**
 * A null or absent "message" key gives a ChatMessage whose message is null.
 */
@k08(generateAdapter = true)
data class ChatMessage(var message: ChatMessageReceive?)
