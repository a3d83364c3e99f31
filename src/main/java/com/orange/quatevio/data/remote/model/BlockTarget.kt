/*
 * Holds a single nullable chatId, mapped to the JSON key chatId.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlockTarget(@Json(name="chatId") val chatId: String?)
