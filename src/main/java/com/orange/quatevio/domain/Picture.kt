package com.orange.quatevio.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import quatevio.d08
import quatevio.k08

/**
 * In code, id must be passed; JSON without id yields a null id.
 */
@Parcelize
@k08(generateAdapter = true)
data class Picture(
  @d08(name = "contentUrl") val contentUrl: String? = null,
  val id: Int?
) : Parcelable
