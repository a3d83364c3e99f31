/*
 * Renders FeedbackReason items as single-TextView rows, reusing the binding kept in a recycled
 * row's tag, and delegates filtering to FeedbackReasonFilter.
 */
package quatevio

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import com.orange.quatevio.R
import com.orange.quatevio.domain.FeedbackReason
import com.orange.quatevio.databinding.ItemFeedbackReasonBinding

class FeedbackReasonAdapter(context: Context, val reasons: List<FeedbackReason>) :
        ArrayAdapter<FeedbackReason>(context, R.layout.item_feedback_reason, reasons) {

    override fun getFilter(): Filter = FeedbackReasonFilter(this)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the binding stored in convertView's tag. Otherwise it inflates a new row whose
        // root must be a TextView, or the cast throws.
        val view = convertView?.tag as? ItemFeedbackReasonBinding
                ?: LayoutInflater.from(context).inflate(R.layout.item_feedback_reason, parent, false)
                        .let {
                            val rootView = it ?: throw NullPointerException("rootView")
                            ItemFeedbackReasonBinding(rootView as TextView, rootView)
                        }

        getItem(position)?.also {
            // A reason with null text shows an empty row.
            view.txtTitle.text = it.text ?: ""
        }

        return view.root.apply {
            tag = view
        }
    }
}
