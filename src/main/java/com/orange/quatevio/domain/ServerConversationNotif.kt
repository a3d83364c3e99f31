package com.orange.quatevio.domain

import quatevio.JsonClass

/**
 * Both fields are nullable and have no defaults, so each is passed explicitly.
 */
@JsonClass(generateAdapter = true)
data class ServerConversationNotif (val talk : String?, val user: String?)
