/*
 * RecyclerView adapter that shows a question's possible answers as single-choice rows. Each row's
 * selected state comes from the answer's isSelected flag. A tap hands the tapped answer to the
 * listener and then redraws the whole list. submitList also forces a full redraw, so every row is
 * rebound even when the diff reports no change.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.orange.quatevio.R
import com.orange.quatevio.domain.Question
import com.orange.quatevio.databinding.ItemPraditusRadioBinding

class PraditusQuestionRadioAdapter(
    var listener: PossibleAnswerListener
) : ListAdapter<Question.PossibleAnswer, RecyclerView.ViewHolder>(Question.PossibleAnswer.DIFF_CALLBACK) {

    inner class AnswerViewHolder(val binding: ItemPraditusRadioBinding) : BindingViewHolder(binding) {
        init {
            itemView.setOnClickListener {
                // A tap that arrives while the row has no adapter position, such as during
                // removal, skips the listener but still triggers the redraw.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) listener.onPossibleAnswerSelected(getItem(bindingAdapterPosition))
                // Choosing one answer clears the others, so every row is drawn again.
                notifyDataSetChanged()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as AnswerViewHolder

        val answer = getItem(position)

        holder.binding.apply {
            // A null answer text is shown as an empty string.
            this.txtAnswer.text = answer.text ?: ""
            // The selected state is applied to both the text and the card root.
            txtAnswer.isSelected = answer.isSelected
            root.isSelected = answer.isSelected
        }
    }

    override fun submitList(list: MutableList<Question.PossibleAnswer>?) {
        super.submitList(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_praditus_radio, parent, false)
        // If the layout lacks txt_answer, this throws with the resource name; the root is also
        // cast to MaterialCardView, so a root of any other type throws ClassCastException.
        val txtAnswer = view.findViewById<TextView>(R.id.txt_answer)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.txt_answer)
            )
        val binding = ItemPraditusRadioBinding(view as MaterialCardView, txtAnswer)
        return AnswerViewHolder(binding)
    }
}
