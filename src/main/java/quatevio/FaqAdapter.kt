/*
 * Lists FAQ entries and shows an entry's answer only while that entry is open. A row click passes
 * the row's holder to the listener, so opening or closing an entry happens outside this adapter.
 * On each bind, the adapter reads isOpen again to set the answer's visibility and the indicator's
 * selected state.
 */
package quatevio

import androidx.recyclerview.widget.ListAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.ui.model.Faq
import com.orange.quatevio.databinding.ItemFaqBinding

class FaqAdapter(val listener: FaqCallback) :
    ListAdapter<Faq, RecyclerView.ViewHolder>(Faq.diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws for any other holder type; onCreateViewHolder creates only
        // FaqViewHolder.
        val faqHolder = holder as FaqViewHolder
        val faq = getItem(position)
        with(faqHolder.binding) {
            txtQuestion.text = faq.question
            txtAnswer.text = faq.answer
            if (faq.isOpen) {
                txtAnswer.visibility = View.VISIBLE
                imgAnswerShow.isSelected = true
            } else {
                txtAnswer.visibility = View.GONE
                imgAnswerShow.isSelected = false
            }
            // Set whether or not the entry is open, so screen readers announce the answer even
            // while it is hidden.
            root.contentDescription = "${faq.question}, ${faq.answer}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false)
        val holder = FaqViewHolder(ItemFaqBinding.bind(view))
        holder.itemView.setOnClickListener { listener.onFaqAnswerClicked(holder) }
        return holder
    }
}
