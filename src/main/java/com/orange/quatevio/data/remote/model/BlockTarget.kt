package com.orange.quatevio.data.remote.model

import quatevio.Json
import quatevio.JsonClass

/**
 * An absent chatId and a JSON null both give a null chatId.
 */
@JsonClass(generateAdapter = true)
data class BlockTarget(@Json(name="chatId") val chatId: String?)
