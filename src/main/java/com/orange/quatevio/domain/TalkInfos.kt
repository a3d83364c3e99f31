/*
 * Nullable user and talk strings, read from and written to JSON by Moshi.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TalkInfos(val user: String?,
                     val talk: String?)
