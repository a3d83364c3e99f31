package com.orange.quatevio.domain

/**
 * Only hash is never null; receivers is read-only here, as each message type keeps its own list.
 */
interface MessageContent {
    var hash: String
    var talk: String?
    var message: String?
    var sender: String?
    val receivers: List<Receiver>?
}
