/*
 * A site with a required integer id and optional, null-defaulting address parts and coordinates.
 * It can be parceled and maps to JSON through SiteJsonAdapter.
 */
package com.orange.quatevio.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class Site(val id: Int,
                val name: String? = null,
                val address: String? = null,
                @Json(name = "postalCode") val postalCode: String? = null,
                val city: String? = null,
                val country: String? = null,
                val coordinates: Coordinates? = null) : Parcelable
