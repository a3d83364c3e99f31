package quatevio

/**
 * Marks the questionnaire as loading; the other three resource fields are null.
 */
class QuestionnaireLaunchCoroutine(private val viewModel: OnBoardingViewModel2) {   
    // Publishes the loading state of the questionnaire
    operator fun invoke() { viewModel.onBoardingViewModel.questionnaire.setValue(Resource(ResourceStatus.LOADING, null, null, null)) }
}
