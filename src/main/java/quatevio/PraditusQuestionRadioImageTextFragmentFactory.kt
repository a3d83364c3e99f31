/*
 * Makes a new radio question fragment with picture and text answers on every get, handing it the
 * timer DAO, then setting its view model factory.
 */
package quatevio

import com.orange.quatevio.ui.feature.survey.radioimagetext.PraditusQuestionRadioImageTextFragment
import javax.inject.Provider

class PraditusQuestionRadioImageTextFragmentFactory(
    private val surveyDao: Provider<PraditusTimerDao>,
    private val viewModelFactory: Provider<ViewModelFactory>
) : bb8<PraditusQuestionRadioImageTextFragment> {
    override fun get() = PraditusQuestionRadioImageTextFragment(surveyDao.get()).also { it.viewModelFactory = viewModelFactory.get() }
}
