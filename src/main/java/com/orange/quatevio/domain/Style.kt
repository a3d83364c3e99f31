/*
 * Holds one style record with every field nullable and all but id defaulting to null, and supplies
 * a DiffUtil callback for diffing lists of styles.
 */
package com.orange.quatevio.domain

import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.JsonClass
import java.util.Date

@JsonClass(generateAdapter = true)
data class Style (
        val id: String?,

        val archetype: Archetype? = null,

        val completed: Boolean? = null,

        val completedAt: Date? = null,

        val question: String? = null,

        val responseSetId: String? = null,

        val started: Boolean? = null,

        val dimensions: List<Dimension>? = null
){
    companion object {
        val DIFF_CALLBACK : DiffUtil.ItemCallback<Style> = object : DiffUtil.ItemCallback<Style>() {
            // Matching uses id alone, so two styles whose ids are both null count as the same
            // item, while content comparison uses data-class equality over all eight properties.
            override fun areItemsTheSame(oldItem: Style, newItem: Style): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Style, newItem: Style): Boolean {
                return oldItem == newItem
            }
        }
    }
}
