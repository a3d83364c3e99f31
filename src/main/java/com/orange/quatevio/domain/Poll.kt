package com.orange.quatevio.domain

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.recyclerview.widget.DiffUtil

/**
 * isAnswered has no backing field, so it is not parcelled and is recomputed against the current
 * time on each read.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Poll(
  val answers: List<Answer>? = null,
  @Json(name = "expireAt") val expireAt: Date? = null,
  @Json(name = "questionLabel") val question: String? = null,
  @Json(name = "votesNumber") val voteCount: Int? = null
) : Parcelable {

  // Answered once any answer is voted, or when the poll has expired (or has no expiry date).
  val isAnswered: Boolean get() = answers?.find { it.isVoted == true } != null || expireAt?.before(Date()) != false

  @Parcelize
  @JsonClass(generateAdapter = true)
  data class Answer(
    val id: Int? = null,
    val label: String? = null,
    val position: Int? = null,
    @Json(name = "voted") val isVoted: Boolean? = null,
    @Json(name = "votesPercent") val percent: Float? = null
  ) : Parcelable {
    companion object {
      val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Answer>() {
        override fun areItemsTheSame(oldItem: Answer, newItem: Answer): Boolean {
          return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Answer, newItem: Answer): Boolean {
          // All fields are compared, so changes to label, votes or percent are reported as content
          // changes.
          return oldItem == newItem
        }
      }
    }
  }
}
