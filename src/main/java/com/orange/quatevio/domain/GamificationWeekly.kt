/*
 * Carries the weekly part of the progress; it is read from JSON and made Parcelable through
 * @Parcelize.
 */
package com.orange.quatevio.domain

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GamificationWeekly(
    val popinDisplay: Boolean?,
    val trophyGain: Int?,
    val month: String?,
    val weeks: List<GamificationWeeklyWeeks>?
) : Parcelable
