/*
 * Builds a slider question fragment on each get, with the timer DAO as constructor argument and
 * the view model factory assigned afterwards.
 */
package quatevio

import com.orange.quatevio.ui.feature.survey.slider.PraditusQuestionSliderFragment
import javax.inject.Provider

class PraditusQuestionSliderFragmentFactory(
    private val surveyDao: Provider<PraditusTimerDao>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<PraditusQuestionSliderFragment> {
    override fun get() = PraditusQuestionSliderFragment(surveyDao.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
