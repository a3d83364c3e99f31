/*
 * Models one chat conversation summary as read from JSON. It has helpers that split the
 * participant list into the current user and the other person, plus a DiffUtil callback for list
 * updates. getMyInfos and getInterlocutorInfos take the same user id and split people by hash
 * equality, so in a two-person list they return different entries.
 */
package com.orange.quatevio.domain

import java.util.Date
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

@JsonClass(generateAdapter = true)
data class ChatConversationHistoryResponse(
    @Json(name = "createdAt")
    val createdAt: Date? = null,
    val hash: String? = null,
    @Json(name = "lastMessage")
    var lastMessage: LastMessage? = null,
    @Json(name = "lastMessageDate")
    var lastMessageDate: Date? = null,
    val people: List<People?>? = null,
    @Json(name = "updatedAt")
    var updatedAt: Date? = null,
    @Json(name = "newMessage")
    var newMessage: Int? = 0,
    @Json(name = "blockedAt")
    var blockedAt: Date? = null,
    @Json(name = "matchReview")
    var matchReview : Boolean?=false,
    val matchId: String? = null
) {
    /**
     * Returns the first entry whose hash differs from userChatId, or null when people is null or
     * nothing qualifies; e.g. hashes ["x","y"] with "x" gives the "y" entry. A null entry passes
     * this filter whenever userChatId is non-null, so it can be returned.
     */
    fun getInterlocutorInfos(userChatId: String?): People? {
        return people?.filter { it?.hash != userChatId }?.let {
            if (it.isNotEmpty()) {
                it[0]
            } else
                null
        }
    }

    /**
     * Returns the first entry whose hash equals userChatId; a null userChatId matches null entries
     * and entries with a null hash.
     */
    fun getMyInfos(userChatId: String?): People? {
        return people?.filter { it?.hash == userChatId }?.let {
            if (it.isNotEmpty()) {
                it[0]
            } else
                null
        }
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatConversationHistoryResponse>() {
            override fun areItemsTheSame(
                oldItem: ChatConversationHistoryResponse,
                newItem: ChatConversationHistoryResponse
            ): Boolean {
                // This check compares only hash, createdAt and newMessage, so a change confined to
                // lastMessage, people, updatedAt or blockedAt is not seen here.
                return (oldItem.hash == newItem.hash) && (oldItem.createdAt == newItem.createdAt) && (oldItem.newMessage == newItem.newMessage)
            }

            override fun areContentsTheSame(
                oldItem: ChatConversationHistoryResponse,
                newItem: ChatConversationHistoryResponse
            ): Boolean {
                // updatedAt, matchReview and matchId are not compared, so a change confined to
                // them reports equal contents.
                return (oldItem.hash == newItem.hash) && (oldItem.createdAt == newItem.createdAt) && (oldItem.newMessage == newItem.newMessage) &&
                        (oldItem.lastMessage == newItem.lastMessage) && (oldItem.lastMessageDate == newItem.lastMessageDate) &&
                        (oldItem.blockedAt == newItem.blockedAt) && (oldItem.people == newItem.people)
            }
        }
    }
}
