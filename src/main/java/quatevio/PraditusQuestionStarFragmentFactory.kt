/*
 * Builds a star rating question fragment on each get: the timer DAO is passed in, then the view
 * model factory is assigned.
 */
package quatevio

import com.orange.quatevio.ui.feature.survey.star.PraditusQuestionStarFragment
import javax.inject.Provider

internal class PraditusQuestionStarFragmentFactory(
    private val surveyDao: Provider<PraditusTimerDao>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<PraditusQuestionStarFragment> {
    override fun get() = PraditusQuestionStarFragment(surveyDao.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
