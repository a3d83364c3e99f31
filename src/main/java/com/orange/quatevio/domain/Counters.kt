/*
 * Holds two counts, each zero when not provided.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Counters(
        val unreadNotification: Int = 0,
        val favoriteNews: Int = 0)
