package com.orange.quatevio.domain

import java.util.Date
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import androidx.recyclerview.widget.DiffUtil

/**
 * state is marked transient and stays out of JSON.
 */
@JsonClass(generateAdapter = true)
data class NotificationHistory (
    val id: Int,
    @Json(name = "createdAt") val createdAt: Date? = null,
    val initiator: User? = null,
    @Json(name = "isRead") var isRead: Boolean? = null,
    val notification: Notification? = null,
    val data: Data? = null,
    @Transient var state: NotificationHistoryState = NotificationHistoryState.CONTENT
) {
    companion object {
        /**
         * Items are matched by id; contents compare all fields, so a change to isRead or state is
         * reported as changed content.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<NotificationHistory>(){
            override fun areItemsTheSame(oldItem: NotificationHistory, newItem: NotificationHistory): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NotificationHistory, newItem: NotificationHistory): Boolean = oldItem == newItem
        }
    }
}
