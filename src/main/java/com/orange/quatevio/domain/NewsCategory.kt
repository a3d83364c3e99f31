package com.orange.quatevio.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import quatevio.k08

/**
 * The Parcelable implementation is generated from the constructor properties.
 */
@Parcelize
@k08(generateAdapter = true)
data class NewsCategory(
    val id: Int,
    val label: String?,
    val identifier: String? = null
) : Parcelable
