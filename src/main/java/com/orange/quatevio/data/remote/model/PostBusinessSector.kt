/*
 * Request body that carries a single required sector label for Moshi.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostBusinessSector(val label: String)
