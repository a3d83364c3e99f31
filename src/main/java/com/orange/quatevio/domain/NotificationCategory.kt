/*
 * Lists notification categories. The @Json names give each constant's JSON spelling for Moshi,
 * while parcelling in Notification uses the constant name instead.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json

enum class NotificationCategory(val value: String) {
    @Json(name = "chat")
    CHAT("chat"),

    @Json(name = "moderate")
    MODERATE("moderate"),

    @Json(name = "news")
    NEWS("news"),

    @Json(name = "styles")
    STYLES("styles"),

    @Json(name = "profile")
    PROFILE("profile"),

    @Json(name = "gamification")
    GAMIFICATION("gamification"),

    @Json(name = "follower")
    FOLLOWER("follower");
}
