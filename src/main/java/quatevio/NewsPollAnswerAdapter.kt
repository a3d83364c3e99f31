package quatevio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.databinding.ItemNewsAddEditPollBinding

class NewsPollAnswerAdapter(val onAnswerAddListener: OnAnswerAddListener) : ListAdapter<AnswerAdd, RecyclerView.ViewHolder>(AnswerAdd.ADAPTER) {
    override fun getItemCount(): Int {
        return currentList.count{
            !it.isHidden
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewHolder = holder as NewsPollAnswerViewHolder
        // Position indexes currentList directly, while getItemCount leaves out hidden entries.
        val answerState = currentList[position] ?: return
        // The hint gets a 1-based number, so position 0 shows as "1".
        itemViewHolder.binding.inputEdit.hint =  itemViewHolder.context.getString(answerState.hint,(position + 1).toString())
        itemViewHolder.binding.inputEdit.setText(answerState.text)
        // An add row cannot be focused for typing and shows a tinted add icon; other rows show no
        // end icon.
        itemViewHolder.binding.inputEdit.isFocusable = !answerState.isDisplayAdd
        itemViewHolder.binding.inputEdit.isFocusableInTouchMode =  !answerState.isDisplayAdd
        itemViewHolder.binding.inputLayout.setEndIconDrawable(
                if(answerState.isDisplayAdd)
                    si.d(itemViewHolder.context, R.drawable.ic_add_circle)
                            ?.apply {
                    setTint(itemViewHolder.context.resolve(R.attr.colorPrimary))
                } else null )
    }


    /**
     * Listeners are attached once per holder, not on every bind, and report the holder's live
     * state.
     */
    override fun onCreateViewHolder(parent: ViewGroup, position: Int): RecyclerView.ViewHolder {
            return NewsPollAnswerViewHolder(
                    ItemNewsAddEditPollBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                    )).apply {
                        binding.inputEdit.setOnClickListener {
                            onAnswerAddListener.onClick(this@NewsPollAnswerAdapter,this@apply)
                        }
                binding.inputEdit.setOnFocusChangeListener { _, _ ->
                    onAnswerAddListener.onFocus(this@NewsPollAnswerAdapter)
                }
                // The watcher gets this adapter and holder so text edits can be matched to the
                // right row.
                binding.inputEdit.addTextChangedListener(PollOptionTextWatcher(this@NewsPollAnswerAdapter,this@apply))
            }
    }
}
