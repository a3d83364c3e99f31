/*
 * Moshi reads and writes these constants by their lowercase @Json names; its built-in enum adapter
 * rejects any other string.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json

enum class MessageSender {
    @Json(name = "mine") MINE,
    @Json(name = "interlocutor") INTERLOCUTOR,
    @Json(name = "toco") TOCO,
    @Json(name = "reporting") REPORTING,
    @Json(name = "blocking") BLOCKING,
    @Json(name = "unblocking") UNBLOCKING;
}
