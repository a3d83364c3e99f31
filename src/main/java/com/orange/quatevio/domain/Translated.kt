/*
 * A single required text string, read from and written to JSON by Moshi.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Translated(val text: String)
