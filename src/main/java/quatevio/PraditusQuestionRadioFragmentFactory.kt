/*
 * Builds a radio question fragment on each get: the timer DAO goes to its constructor, and the
 * view model factory is set right after.
 */
package quatevio

import com.orange.quatevio.ui.feature.survey.radio.PraditusQuestionRadioFragment
import javax.inject.Provider

class PraditusQuestionRadioFragmentFactory(
    private val surveyDao: Provider<PraditusTimerDao>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<PraditusQuestionRadioFragment> {
    override fun get() = PraditusQuestionRadioFragment(surveyDao.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
