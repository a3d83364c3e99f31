/*
 * Stores the tapped reason on the feedback fragment. The position indexes straight into reasons,
 * so the list must match the adapter's order and size, or the lookup throws
 * IndexOutOfBoundsException.
 */
package quatevio

import android.view.View
import android.widget.AdapterView
import com.orange.quatevio.domain.FeedbackReason
import com.orange.quatevio.ui.feature.feedback.FeedbackFragment

class FeedbackReasonClickListener(private val fragment: FeedbackFragment, private val reasons: List<FeedbackReason>) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.reason = reasons[position]
    }
}
