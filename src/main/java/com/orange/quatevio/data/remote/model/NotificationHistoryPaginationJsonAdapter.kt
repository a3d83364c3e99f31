/*
 * Converts NotificationHistoryPagination to and from a JSON object with the keys "limit" and
 * "notifications". The number goes through Moshi's Int adapter and the array through a list
 * adapter for NotificationHistory. fromJson accepts the keys in any order but requires both, while
 * toJson always writes both.
 */
package com.orange.quatevio.data.remote.model

import com.orange.quatevio.domain.NotificationHistory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types

public class NotificationHistoryPaginationJsonAdapter(moshi: Moshi) :
        JsonAdapter<NotificationHistoryPagination>() {
    /**
     * Positions here are the indices selectName returns, so the when branches in fromJson depend
     * on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("limit", "notifications")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "limit")

    // Types.newParameterizedType builds the parameterized List<NotificationHistory> type
    private val listOfNotificationHistoryAdapter: JsonAdapter<List<NotificationHistory>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, NotificationHistory::class.java),
            emptySet(), "notifications")

    override fun fromJson(reader: JsonReader): NotificationHistoryPagination {
        var limit: Int? = null
        var notifications: List<NotificationHistory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0 for "limit", 1 for "notifications" and -1 for any other key. A
            // JSON null for either known key throws at once.
            when (reader.selectName(options)) {
                0 ->
                        limit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("limit", "limit",
                                reader)
                1 -> notifications = listOfNotificationHistoryAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("notifications", "notifications", reader)
                -1 -> {
                    // selectName leaves an unknown name unread, so the name is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key seen twice keeps its last value. A key never seen arrives here as null and throws
        // missingProperty, so {"limit": 20} on its own fails.
        return NotificationHistoryPagination(
                limit = limit ?: throw Util.missingProperty("limit", "limit", reader),
                notifications = notifications ?: throw Util.missingProperty("notifications", "notifications",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: NotificationHistoryPagination?) {
        // A null value is rejected here; the message points callers to nullSafe for null output.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("limit")
        intAdapter.toJson(writer, value.limit)
        writer.name("notifications")
        listOfNotificationHistoryAdapter.toJson(writer, value.notifications)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationHistoryPagination)"
}
