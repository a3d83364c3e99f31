/*
 * Creates a sortable question fragment for each get call, giving it the timer DAO when constructed
 * and setting its view model factory straight after.
 */
package quatevio

import com.orange.quatevio.ui.feature.survey.sortable.PraditusQuestionSortableFragment
import javax.inject.Provider

internal class PraditusQuestionSortableFragmentFactory(
    private val surveyDao: Provider<PraditusTimerDao>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<PraditusQuestionSortableFragment> {
    override fun get() = PraditusQuestionSortableFragment(surveyDao.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
