/*
 * Builds a new feedback fragment on each call, with its view model factory set before it is
 * returned.
 */
package quatevio

import com.orange.quatevio.ui.feature.feedback.FeedbackFragment
import javax.inject.Provider

class FeedbackFragmentFactory(private val viewModelFactory: Provider<ViewModelFactory>) : bb8<FeedbackFragment> {
    override fun get() = FeedbackFragment().also { it.viewModelFactory = viewModelFactory.get() }
}
