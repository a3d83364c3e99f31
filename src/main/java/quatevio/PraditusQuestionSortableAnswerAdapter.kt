/*
 * Shows the possible answers of a sortable question in a RecyclerView. Each row shows its 1-based
 * position and its text. Rows of selected answers are enabled, raised and show a delete button,
 * while other rows collapse their text. Tapping a selected row or its button reports that answer
 * to the listener and redraws every row.
 */
package quatevio

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.domain.Question
import com.orange.quatevio.databinding.ItemPraditusSortableAnswerBinding

class PraditusQuestionSortableAnswerAdapter(
    private var listener: PossibleAnswerListener?
) : ListAdapter<Question.PossibleAnswer, PraditusQuestionSortableAnswerAdapter.AnswerViewHolder>(
    Question.PossibleAnswer.DIFF_CALLBACK
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerViewHolder =
        ItemPraditusSortableAnswerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let { AnswerViewHolder(it as ItemPraditusSortableAnswerBinding)
            .apply {
                // The button and the whole row share one handler, and the position is read when
                // the click happens, so it follows rows that have moved since binding.
                binding.btnDelete.setOnClickListener {
                    onDeleteClicked(bindingAdapterPosition)
                }
                itemView.setOnClickListener {
                    onDeleteClicked(bindingAdapterPosition)
                }
            }
        }

    override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding) {
            // Numbering is 1-based, so the item at position 0 shows "1".
            txtNumber.text = (position +1).toString()
            txtAnswer.text = item.text ?: ""

            // The accessibility label includes the answer text, or an empty text when the answer
            // has none.
            btnDelete.contentDescription = holder.itemView.context.getString(
                R.string.a11y_praditus_survey_validate,
                item.text ?: ""
            )
            if (item.isSelected) {
                root.isEnabled = true
                // The holder's saved elevation restores the raised look, because unselected rows
                // set the elevation to 0.
                root.elevation = holder.elevation
                txtNumber.isEnabled = true
                txtAnswer.visibility = View.VISIBLE
                btnDelete.visibility = View.VISIBLE
            } else {
                root.isEnabled = false
                root.elevation = 0F
                txtNumber.isEnabled = false
                txtAnswer.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the button's space in the layout while it is
                // hidden.
                btnDelete.visibility = View.INVISIBLE
            }
        }
    }

    override fun submitList(list: List<Question.PossibleAnswer>?) {
        super.submitList(list, null)
        // Every row is marked changed after the list goes to the differ, so all rows are rebound.
        notifyDataSetChanged()
    }

    private fun onDeleteClicked(position: Int) {
        // NO_POSITION means the row is no longer bound to an adapter item, so the click is
        // ignored.
        if (position == RecyclerView.NO_POSITION) return
        val item = getItem(position)

        // Taps on unselected answers do nothing.
        if (item.isSelected) {
            listener?.onPossibleAnswerSelected(item)
            notifyDataSetChanged()
        }
    }

    inner class AnswerViewHolder(val binding: ItemPraditusSortableAnswerBinding)
        : BaseViewHolder(binding) {

        /**
         * This is read once, from the freshly inflated layout, before any bind sets it to 0, so it
         * holds the layout's own elevation.
         */
        val elevation = binding.root.elevation
    }
}
