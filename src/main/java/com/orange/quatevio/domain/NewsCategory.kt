/*
 * A news category that Android can parcel and Moshi can parse; only identifier has a default.
 */
package com.orange.quatevio.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.squareup.moshi.JsonClass

@Parcelize
@JsonClass(generateAdapter = true)
data class NewsCategory(
    val id: Int,
    val label: String?,
    val identifier: String? = null
) : Parcelable
