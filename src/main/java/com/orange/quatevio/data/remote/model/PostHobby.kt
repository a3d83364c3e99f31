/*
 * Request body that holds one label string, serialized by its generated Moshi adapter.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostHobby(val label: String)
