/*
 * Creates a fresh radio-image question fragment per get call, passing the timer DAO to its
 * constructor, then assigns its view model factory before returning it.
 */
package quatevio

import com.orange.quatevio.ui.feature.survey.radioimage.PraditusQuestionRadioImageFragment
import javax.inject.Provider

class PraditusQuestionRadioImageFragmentFactory(
    private val surveyDao: Provider<PraditusTimerDao>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<PraditusQuestionRadioImageFragment> {
    override fun get() = PraditusQuestionRadioImageFragment(surveyDao.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
