/*
 * Models a received chat message along with helpers that a list screen needs: a midnight timestamp
 * for grouping by day, a classification of who emitted the message, and a RecyclerView diff
 * callback keyed on hash. emitter only gets a computed value once setEmitters is called with the
 * current user's id; before that it holds whatever the JSON supplied.
 */
package com.orange.quatevio.domain

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil
import java.util.Calendar
import java.util.Date

@JsonClass(generateAdapter = true)
data class ChatMessageReceive(

         override var hash: String ="",
         override var message: String? = "",
         override var sender: String? = "",
         override var talk: String? = "",
         override var receivers: MutableList<Receiver>? = null,
         @Json(name = "createdAt")
         var createdAt: Date? = null,

         var emitter: String? = null,
         var displayDate: Boolean = false,
         var shareable : ChatMedia? = null

       ) : MessageContent {

  /**
   * Copies createdAt, or the current time when createdAt is null, into a Calendar in the default
   * time zone and zeroes the time fields. For example, 14:35:10.250 on a given day yields that
   * day's 00:00:00.000 as epoch millis. A new Calendar is built on every read.
   */
  val dateWithoutTime get()=
                  with(Calendar.getInstance()){
                      time = createdAt?: Date()
                      set(Calendar.HOUR_OF_DAY, 0)
                      set(Calendar.MINUTE, 0)
                      set(Calendar.SECOND, 0)
                      set(Calendar.MILLISECOND, 0)
                      timeInMillis
                  }

    /**
     * Branch order matters: when sender equals userChatId the first branch wins, even if both are
     * empty. Null receivers do not count as exactly one, so the user's own message becomes MINE.
     * Another non-empty sender with exactly one receiver falls through to the final else and gets
     * null.
     */
    fun setEmitters(userChatId: String){
        emitter = when {

            //Messages written by the user -- But also Blocking/Unblocking system messages
            sender == userChatId -> {
                when {
                    // With a single receiver, system messages are told apart by their text
                    receivers?.size == 1 -> {
                        when{

                            //Blocking
                            message ==  MessagesSpecificKeys.BLOCKING_SPECIFIC_MESSAGE.name -> MessageSender.BLOCKING.name

                            //Unblocking
                            message ==  MessagesSpecificKeys.UNBLOCKING_SPECIFIC_MESSAGE.name -> MessageSender.UNBLOCKING.name

                            //Reporting
                            message ==  MessagesSpecificKeys.REPORTING_SPECIFIC_MESSAGE.name -> MessageSender.REPORTING.name
                            else -> null
                        }
                    }
                    else -> MessageSender.MINE.name
                }
            }

            //Messages written by the interlocutor and arrived to the user
            sender.isNullOrEmpty()  -> MessageSender.TOCO.name
            !sender.isNullOrEmpty() && sender != userChatId && receivers?.size != 1 -> MessageSender.INTERLOCUTOR.name

            // no emitter otherwise
            else -> null
        }
    }

    companion object {

        @Transient
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ChatMessageReceive>() {
            override fun areItemsTheSame(oldItem: ChatMessageReceive, newItem: ChatMessageReceive): Boolean {
                return oldItem.hash == newItem.hash
            }

            // Compares only hash, so two items with the same hash but different text, emitter or
            // displayDate count as unchanged and the row is not rebound.
            override fun areContentsTheSame(oldItem: ChatMessageReceive, newItem: ChatMessageReceive): Boolean {
                return oldItem.hash == newItem.hash
            }
        }
    }

}
