/*
 * Reads the local user and, only on success, passes it to the tutorial view model on the main
 * dispatcher.
 */
package quatevio

import kotlinx.coroutines.withContext

suspend fun fetchLocalMeCoroutine2(tutorialViewModel: TutorialViewModel) {
    val me = tutorialViewModel.userRepository.getLocalUser()

    if (me is SuccessResult) {
        withContext(tutorialViewModel.dispatcherProvider.main) {
            tutorialViewModel.onLocalUserFetched(me)
        }
    }
}
