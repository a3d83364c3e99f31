/*
 * Three message keys that Moshi reads and writes as the lowercase snake_case names given in their
 * @Json annotations.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json

enum class MessagesSpecificKeys {
    @Json(name = "reporting_specific_message")
    REPORTING_SPECIFIC_MESSAGE,
    @Json(name = "blocking_specific_message")
    BLOCKING_SPECIFIC_MESSAGE,
    @Json(name = "unblocking_specific_message")
    UNBLOCKING_SPECIFIC_MESSAGE
}
