/*
 * Holds nullable talk and user strings and is converted to and from JSON through Moshi.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerConversationNotif (val talk : String?, val user: String?)
