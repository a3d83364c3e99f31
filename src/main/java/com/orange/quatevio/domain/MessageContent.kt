package com.orange.quatevio.domain

/**
 * All properties are mutable, and receivers is a non-null list.
 */
interface MessageContent {
    var hash: String
    var talk: String
    var message: String
    var sender: String
    var receivers: List<Receiver>
}
