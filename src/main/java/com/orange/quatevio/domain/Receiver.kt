/*
 * Holds a nullable hash and a context that defaults to null.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Receiver (val hash : String?, val context : String? = null)
