/*
 * Shows possible answers as card rows in a RecyclerView and reports a tapped answer to the
 * listener. ListAdapter diffs lists with the answer type's callback. Selected answers are drawn
 * disabled and flat, and the rest are enabled at the card's inflated elevation. Submitting a list
 * also forces every row to rebind.
 */
package quatevio

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.orange.quatevio.R
import com.orange.quatevio.domain.Question
import com.orange.quatevio.databinding.ItemPraditusSortablePossibleAnswerBinding

class PraditusQuestionSortablePossibleAnswerAdapter(
    var listener: PossibleAnswerListener
) : ListAdapter<Question.PossibleAnswer, PraditusQuestionSortablePossibleAnswerAdapter.PossibleAnswerViewHolder>(Question.PossibleAnswer.DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PossibleAnswerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_praditus_sortable_possible_answer, parent, false)
        // Fails at once, naming the missing resource, when the layout has no answer text view.
        val txtAnswer = view.findViewById<TextView>(R.id.txt_answer)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txt_answer))
        val binding = ItemPraditusSortablePossibleAnswerBinding(view as MaterialCardView, txtAnswer)
        val holder = PossibleAnswerViewHolder(binding)
        holder.itemView.setOnClickListener {
            // The position is read at click time, so a moved holder reports its current item.
            // NO_POSITION, for example during a removal, is ignored.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                listener.onPossibleAnswerSelected(getItem(position))
            }

        }

        return holder
    }

    override fun onBindViewHolder(holder: PossibleAnswerViewHolder, position: Int) {
        val answer = getItem(position)
        holder.binding.txtAnswer.text = answer.text ?: ""

        // Both branches set all three properties, so a recycled row never keeps the previous
        // answer's state.
        if (answer.isSelected) {
            with(holder.binding) {
                root.isEnabled = false
                root.elevation = 0f
                txtAnswer.isEnabled = false
            }
        } else {
            with(holder.binding) {
                root.isEnabled = true
                root.elevation = holder.defaultElevation
                txtAnswer.isEnabled = true
            }
        }
    }

    override fun submitList(list: List<Question.PossibleAnswer>?) {
        super.submitList(list, null)
        // Rebinds every row, even those the diff callback reports as unchanged.
        notifyDataSetChanged()
    }


    inner class PossibleAnswerViewHolder(val binding: ItemPraditusSortablePossibleAnswerBinding) :
        BindingViewHolder(binding) {

        /**
         * Captured when the holder is created, before any bind can set the elevation to 0, so
         * selected rows can later get the inflated value back.
         */
        val defaultElevation = binding.root.elevation
    }
}
