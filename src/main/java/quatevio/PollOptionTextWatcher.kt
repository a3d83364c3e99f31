package quatevio

import android.text.Editable
import android.text.TextWatcher
import com.orange.quatevio.ui.feature.news.add.poll.NewsAddEditContentPollFragment

class PollOptionTextWatcher(private val state: PollAnswerAdapter2, private val index: PollAnswerViewHolder) : TextWatcher {
    override fun afterTextChanged(editable: Editable?) {
        // Uses the holder's current binding position, so edits reach the right item after list
        // moves; a null item is ignored.
        val abstractItem = this.state.differ.currentList.get(index.bindingPosition()) as AnswerAdd?
        if (abstractItem != null) {

            abstractItem.text = editable.toString()

            (state.answerAddListener as NewsAddEditContentPollFragment.AnswerAddListener).outer.onAnswerChanged()
        }
    }

    /**
     * Only the final text matters, so both other callbacks do nothing.
     */
    public override fun beforeTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    public override fun onTextChanged(sequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }
}
