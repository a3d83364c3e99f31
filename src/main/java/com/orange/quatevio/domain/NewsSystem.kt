package com.orange.quatevio.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * System content of a news post.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class NewsSystem(val title: String? = null,
                      val body: String? = null,
                      @Json(name = "pictureUrl") val pictureUrl: String? = null,
                      val target: Target? = null) : Parcelable {

    companion object {

        /**
         * Key from the [Target.data] for the analytics.
         */
        const val DATA_ANALYTICS = "analytics"

        /**
         * Type of analytics for the [DATA_ANALYTICS] case.
         */
        const val ANALYTICS_FIRST_POST = "first_post"

        /**
         * Type of analytics for the [DATA_ANALYTICS] case.
         */
        const val ANALYTICS_NO_PUBLICATION = "not_published_for_30_days"

        /**
         * Type of analytics for the [DATA_ANALYTICS] case.
         */
        const val ANALYTICS_COMPLETED_BADGE = "completed_badge"

        /**
         * Type of analytics for the [DATA_ANALYTICS] case.
         */
        const val ANALYTICS_INCOMPLETE_BADGE = "incomplete_badge"
    }


    /**
     * Target attached to a system post.
     */
    @JsonClass(generateAdapter = true)
    @Parcelize
    data class Target(val label: String? = null,
                      @Json(name = "refLink") val refLink: RefLink? = null,
                      @Json(name = "data") val data: @RawValue Map<String, Any?>? = null) : Parcelable
}
