/*
 * Pairs a page limit with the notification history entries returned.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.NotificationHistory
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationHistoryPagination(val limit: Int, val notifications: List<NotificationHistory>)
