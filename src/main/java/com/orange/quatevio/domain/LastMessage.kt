/*
 * Optional sender and message, both null when absent from JSON.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LastMessage (
        var sender: String? = null,
        var message: String? = null
)
