/*
 * Holds a set of user profile fields for JSON exchange, each nullable and null by default so a
 * caller fills in only the fields it needs. PostUserJsonAdapter reads and writes it, and the @Json
 * names map isTaggable, isAutoTranslateNews and onBoardingDisplayed to the keys taggable,
 * autoTranslateNews and onboardingDisplayed.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.BusinessSector
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.Notification
import com.orange.quatevio.domain.Picture
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.domain.Tutorials
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Because every property has a default, Kotlin gives the class a defaults constructor that takes a
 * bit mask, and the adapter calls it so that absent JSON keys stay null.
 */
@JsonClass(generateAdapter = true)
data class PostUser(
    val archetype: Archetype? = null,
    @Json(name = "businessSector") val businessSector: BusinessSector? = null,
    val description: String? = null,
    val hobbies: List<Hobby>? = null,
    @Json(name = "hardSkills") val hardSkills: List<HardSkill>? = null,
    @Json(name = "spokenLanguages") val spokenLanguages: List<SpokenLanguage>? = null,
    @Json(name = "schools") val schools: List<School>? = null,
    @Json(name = "notificationToken") val notificationToken: String? = null,
    val picture: Picture? = null,
    @Json(name = "subscribedNotifications") val subscribedNotifications: List<Notification>? = null,
    val tutorials: Tutorials? = null,
    @Json(name = "taggable") val isTaggable: Boolean? = null,
    @Json(name = "autoTranslateNews") val isAutoTranslateNews: Boolean? = null,
    @Json(name = "onboardingDisplayed") val onBoardingDisplayed: Boolean? = null
)
