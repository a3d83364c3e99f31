package quatevio

import androidx.recyclerview.widget.DiffUtil

/** Poll choices are edited in place, so a choice is the same item only as the same object. */
class AnswerAddDiffCallback : DiffUtil.ItemCallback<AnswerAdd>() {

    override fun areItemsTheSame(oldItem: AnswerAdd, newItem: AnswerAdd) = oldItem === newItem

    override fun areContentsTheSame(oldItem: AnswerAdd, newItem: AnswerAdd) = oldItem == newItem
}
