package com.orange.quatevio.domain

/**
 * Only hash is mutable through this interface; the others may be null.
 */
interface MessageContent {
    var hash: String
    val talk: String?
    val message: String?
    val sender: String?
    val receivers: List<Receiver>?
}
