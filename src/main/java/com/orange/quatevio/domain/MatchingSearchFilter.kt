package com.orange.quatevio.domain

/**
 * The section a matching search looks in. Retrofit sends a query value through toString, so each
 * constant gives the server's name.
 */
enum class MatchingSearchFilter(val value: String) {
    BUSINESS_SECTOR("business_sector"),
    HARD_SKILL("hard_skill"),
    HOBBY("hobby"),
    FIRST_NAME("firstname"),
    LANGUAGE("spoken_language"),
    SCHOOL("school");

    override fun toString() = value
}
