/*
 * Request body that carries one required hard skill label for Moshi.
 */
package com.orange.quatevio.data.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostHardSkill(val label: String)
