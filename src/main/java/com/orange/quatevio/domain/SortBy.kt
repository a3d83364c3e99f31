/*
 * Sort orders, each carrying its query value. from maps only "publication_date" to MOST_RECENT and
 * every other string to DEFAULT.
 */
package com.orange.quatevio.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
enum class SortBy(val value: String?) : Parcelable {
  DEFAULT(null),
  MOST_RECENT("publication_date");

  companion object {
    fun from(string: String) = when (string) {
      MOST_RECENT.value ->  MOST_RECENT
      else -> DEFAULT
    }
  }
}
