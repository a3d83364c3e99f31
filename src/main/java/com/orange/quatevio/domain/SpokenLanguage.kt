/*
 * A spoken language with an id and an optional label, parceled and read from JSON. DIFF_CALLBACK
 * treats both items and contents as equal whenever the ids match, so a change to the label alone
 * is not reported.
 */
package com.orange.quatevio.domain

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

@JsonClass(generateAdapter = true)
@Parcelize
data class SpokenLanguage(var id: Int, var label: String? = null) : Parcelable {
  companion object {
    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SpokenLanguage>() {
      override fun areItemsTheSame(oldItem: SpokenLanguage, newItem: SpokenLanguage): Boolean {
        return oldItem.id == newItem.id
      }

      override fun areContentsTheSame(oldItem: SpokenLanguage, newItem: SpokenLanguage): Boolean {
        return oldItem.id == newItem.id
      }
    }
  }
}
