package com.orange.quatevio.domain

import quatevio.d08

/**
 * Each annotation name is the lowercase form of its constant's name.
 */
enum class MessagesSpecificKeys {
    @d08(name = "reporting_specific_message")
    REPORTING_SPECIFIC_MESSAGE,
    @d08(name = "blocking_specific_message")
    BLOCKING_SPECIFIC_MESSAGE,
    @d08(name = "unblocking_specific_message")
    UNBLOCKING_SPECIFIC_MESSAGE
}
