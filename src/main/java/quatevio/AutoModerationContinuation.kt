/*
 * Reads the auto-moderation flag from the view model's settings repository, logs it through
 * Timber, then emits it to the LiveData scope.
 */
package quatevio

import androidx.lifecycle.LiveDataScope
import timber.log.Timber

suspend fun AutoModerationContinuation(viewModel: NewsViewModel, collector: LiveDataScope<Boolean>) {
    val booleanValue = viewModel.settingsRepository.isAutoModeration()
    val text = booleanValue.toString()
    Timber.d(text)
    collector.emit(booleanValue)
}
