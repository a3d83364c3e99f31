/*
 * Copies each edit of a poll answer field into the adapter's item at the holder's position, then
 * notifies the answer listener.
 */
package quatevio

import android.text.Editable
import android.text.TextWatcher

class PollOptionTextWatcher(private val state: NewsAddEditContentPollAdapter, private val index: NewsPollAnswerViewHolder) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // getOrNull skips positions outside the list, such as -1 (NO_POSITION) when the holder is
        // no longer bound.
        val abstractItem = this.state.currentList.getOrNull(index.bindingAdapterPosition)
        if (abstractItem != null) {

            abstractItem.text = editable.toString()

            state.onAnswerAddListener.onAnswerChanged()
        }
    }

    /**
     * Only afterTextChanged acts; this callback and onTextChanged do nothing.
     */
    public override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    public override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }
}
