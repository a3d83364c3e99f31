package com.orange.quatevio.domain

import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

@JsonClass(generateAdapter = true)
data class Match (
        val id: String?,
        val level: Level? = null,
        val user: User? = null,
        @Transient
        var state: MatchState? = MatchState.CONTENT
) {
    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Match>() {
            override fun areItemsTheSame(oldItem: Match, newItem: Match) = oldItem.id == newItem.id
            // This compares all fields, so changes to level, user or state are reported as
            // content changes.
            override fun areContentsTheSame(oldItem: Match, newItem: Match) = oldItem == newItem
        }
    }
}
