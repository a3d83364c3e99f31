package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

@JsonClass(generateAdapter = true)
data class Dimension(
	val id: String?,
	val level: Level?,
	val shortDescription: String?,
	val title: String?
) {
	companion object {
		val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Dimension>() {
			// All fields are compared, so edits to level, shortDescription or title alone count
			// as a content change.
			override fun areContentsTheSame(oldItem: Dimension, newItem: Dimension): Boolean {
				return oldItem == newItem
			}
			override fun areItemsTheSame(oldItem: Dimension, newItem: Dimension): Boolean {
				return oldItem.id == newItem.id
			}
		}
	}
}
