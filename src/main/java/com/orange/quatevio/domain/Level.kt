/*
 * Four levels; @Json maps each to a lowercase JSON name like "not_relevant".
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json

enum class Level {
    @Json(name = "high")
    HIGH,
    @Json(name = "medium")
    MEDIUM,
    @Json(name = "low")
    LOW,
    @Json(name = "not_relevant")
    NOT_RELEVANT
}
