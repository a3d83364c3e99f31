/*
 * Shows a poll's editable answer rows, each AnswerAdd supplying the text, hint resource and flags
 * for one row. Add rows show a tinted add icon and cannot be typed into. Tapping one goes to
 * OnAnswerListener.onClick, which turns it into an ordinary choice and may reveal the next hidden
 * row. Hidden rows are left out of the item count.
 */
package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemNewsAddEditPollBinding

class NewsAddEditContentPollAdapter(val onAnswerAddListener: OnAnswerListener) : ListAdapter<AnswerAdd, RecyclerView.ViewHolder>(AnswerAdd.ADAPTER) {
    /**
     * Only rows not hidden are counted, so positions from this count upward are never bound.
     */
    override fun getItemCount(): Int {
        return currentList.count{
            !it.isHidden
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as NewsPollAnswerViewHolder
        val answerState = currentList[position] ?: return
        // The hint's format argument is the 1-based position, so position 0 fills in "1".
        itemViewHolder.binding.inputEdit.hint =  itemViewHolder.context.getString(answerState.hintShortText,(position + 1).toString())
        itemViewHolder.binding.inputEdit.setText(answerState.text)
        // An add row cannot take focus, so a tap goes to the click listener rather than starting
        // text entry.
        itemViewHolder.binding.inputEdit.isFocusable = !answerState.isDisplayAdd
        itemViewHolder.binding.inputEdit.isFocusableInTouchMode =  !answerState.isDisplayAdd
        // Passing null clears the icon on a reused holder that once showed an add row.
        itemViewHolder.binding.inputLayout.setEndIconDrawable(
                if(answerState.isDisplayAdd)
                    ContextCompat.getDrawable(itemViewHolder.context, R.drawable.ic_add_circle)
                            ?.apply {
                    setTint(itemViewHolder.context.resolveThemeColor(R.attr.colorPrimary))
                } else null )
    }


    /**
     * Listeners are attached once per holder. They take the adapter and holder, so onClick reads
     * the row's position when the event fires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            return NewsPollAnswerViewHolder(
                    ItemNewsAddEditPollBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )).apply {
                        binding.inputEdit.setOnClickListener {
                            onAnswerAddListener.onClick(this@NewsAddEditContentPollAdapter,this@apply)
                        }
                binding.inputEdit.setOnFocusChangeListener { _, _ ->
                    onAnswerAddListener.onFocus(this@NewsAddEditContentPollAdapter)
                }
                binding.inputEdit.addTextChangedListener(PollOptionTextWatcher(this@NewsAddEditContentPollAdapter,this@apply))
            }
    }

    interface OnAnswerListener {

        /** A click on an add row makes it an optional choice and shows the add row after it, if any. */
        fun onClick(adapter: NewsAddEditContentPollAdapter, holder: NewsPollAnswerViewHolder) {
            // An unbound holder gives NO_POSITION (-1), which getOrNull turns into null, so the
            // click is ignored.
            val index = holder.bindingAdapterPosition
            val option = adapter.currentList.getOrNull(index) ?: return
            if (!option.isDisplayAdd) return
            // The item is changed in place and no new list is submitted, so the notify calls below
            // must report each change themselves.
            option.isDisplayAdd = false
            option.hintShortText = R.string.news_create_poll_hint_optional_choice
            adapter.notifyItemChanged(index)
            val next = adapter.currentList.getOrNull(index + 1)
            // For a click on index 2 with index 3 hidden, index 3 is shown and the item count
            // grows by one. That matches notifyItemInserted(3).
            if (next != null && next.isHidden) {
                next.isHidden = false
                adapter.notifyItemInserted(index + 1)
            }
        }

        fun onFocus(adapter: NewsAddEditContentPollAdapter) {}

        /** An answer's text changed. */
        fun onAnswerChanged() {}
    }
}
