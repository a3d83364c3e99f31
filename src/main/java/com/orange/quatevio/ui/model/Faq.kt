/*
 * Holds one FAQ entry with an open flag, maps it to JSON through a generated Moshi adapter, and
 * gives list adapters a DiffUtil callback keyed on the question text.
 */
package com.orange.quatevio.ui.model

import androidx.recyclerview.widget.DiffUtil
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Faq(
    val question: String,
    val answer: String,
    var isOpen: Boolean = false
) {
    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Faq>() {
            override fun areItemsTheSame(oldItem: Faq, newItem: Faq) =
                oldItem.question == newItem.question

            override fun areContentsTheSame(oldItem: Faq, newItem: Faq) =
                oldItem.question == newItem.question
        }
    }
}
