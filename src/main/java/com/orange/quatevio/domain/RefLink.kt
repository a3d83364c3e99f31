/*
 * Lists kinds of reference link. JSON reads and writes each one by the lowercase name in its @Json
 * annotation, not by the constant's own name.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json

enum class RefLink {
    @Json(name = "profile") PROFILE,
    @Json(name = "profile_badge") PROFILE_BADGE,
    @Json(name = "profile_add_skills") PROFILE_ADD_SKILLS,
    @Json(name = "matching_suggest") MATCHING_SUGGEST,
    @Json(name = "news_add") NEWS_ADD,
    @Json(name = "styles") STYLES
}
