/*
 * Adapter filter that ignores the constraint: every pass returns the adapter's full reason list
 * and then refreshes the adapter.
 */
package quatevio

import com.orange.quatevio.domain.FeedbackReason

class FeedbackReasonFilter(val adapter: FeedbackReasonAdapter) : android.widget.Filter() {

    override fun convertResultToString(resultValue: Any?): CharSequence {
        // Values that are not FeedbackReason, or that have a null text, give an empty string.
        return (resultValue as? FeedbackReason)?.text.orEmpty()
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filteredValues = adapter.reasons
        return FilterResults().apply { values = filteredValues; count = filteredValues.size }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        adapter.notifyDataSetChanged()
    }
}
