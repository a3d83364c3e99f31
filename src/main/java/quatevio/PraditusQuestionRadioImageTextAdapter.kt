package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.orange.quatevio.databinding.ItemPraditusRadioImageTextBinding
import com.orange.quatevio.domain.Question

/**
 * A question's possible answers as picture cards with their text; a click goes to the listener and
 * the cards are drawn again with the new selection.
 */
class PraditusQuestionRadioImageTextAdapter(
    var listener: PossibleAnswerListener
) : ListAdapter<Question.PossibleAnswer, PraditusQuestionRadioImageTextAdapter.AnswerViewHolder>(Question.PossibleAnswer.DIFF_CALLBACK) {

    inner class AnswerViewHolder(val binding: ItemPraditusRadioImageTextBinding) : BaseViewHolder(binding) {
        init {
            itemView.setOnClickListener {
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onPossibleAnswerSelected(getItem(bindingAdapterPosition))
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AnswerViewHolder(ItemPraditusRadioImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val answer = getItem(position)
        holder.binding.apply {
            Glide.with(imgAnswer).load(answer.imageUrl).into(imgAnswer)
            imgAnswer.contentDescription = answer.text
            txtAnswer.text = answer.text ?: ""
            root.isChecked = answer.isSelected
        }
    }

    override fun submitList(list: List<Question.PossibleAnswer>?) {
        super.submitList(list)
        // The same list comes back with other selections, which the differ would not see.
        notifyDataSetChanged()
    }
}
