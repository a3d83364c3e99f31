/*
 * Holds one archetype record that Moshi builds from JSON, that moves between Android components as
 * a Parcelable, and that list adapters compare through DIFF_CALLBACK. writeToParcel and
 * Creator.createFromParcel must handle the fields in the same order.
 */
package com.orange.quatevio.domain

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

@JsonClass(generateAdapter = true)
data class Archetype(
  var id: String? = null,
  var title: String? = null,
  @Json(name = "shortDescription")
  var shortDescription: String? = null,
  var qualifiers: List<String>? = null,
  var description: String? = null,

  @Json(name = "imageUrl")
  var imageUrl: String? = null,

  @Json(name = "categoryId")
  var categoryId: String? = null,

  @Transient
  var selected: Boolean? = false
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.run {
      writeString(id)
      writeString(title)
      writeString(shortDescription)
      writeStringList(qualifiers)
      writeString(description)
      writeString(imageUrl)
      writeString(categoryId)
      // A nullable Boolean is written as a presence int and then its value: false gives 1, 0 and
      // null gives a single 0.
      selected?.let {
        writeInt(1)
        writeInt(if (it) 1 else 0)
      } ?: writeInt(0)
    }
  }

  class Creator : Parcelable.Creator<Archetype> {
    override fun createFromParcel(parcel: Parcel): Archetype {
      // Reads in the order writeToParcel writes; the last argument reads the presence int before
      // deciding whether a value int follows.
      return Archetype(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.createStringArrayList(),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() != 0) parcel.readInt() != 0 else null)
    }

    override fun newArray(size: Int): Array<Archetype?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Archetype> = Creator()

    val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Archetype>() {
      override fun areItemsTheSame(old: Archetype, new: Archetype): Boolean {
        return old.id == new.id
      }

      // Contents are judged by id alone, the same test as areItemsTheSame.
      override fun areContentsTheSame(old: Archetype, new: Archetype): Boolean {
        return old.id == new.id
      }
    }
  }
}
