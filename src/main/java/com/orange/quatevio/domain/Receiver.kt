package com.orange.quatevio.domain

import quatevio.JsonClass

/**
 * generateAdapter makes ReceiverJsonAdapter handle this class.
 */
@JsonClass(generateAdapter = true)
data class Receiver (val hash : String?, val context : String? = null)
