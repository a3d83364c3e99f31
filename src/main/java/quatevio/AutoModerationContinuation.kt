package quatevio

import timber.log.Timber

suspend fun AutoModerationContinuation(viewModel: NewsAddEditViewModel, collector: LiveDataEmitter) {
    // The flag is logged before emit, so it is recorded even if emit suspends.
    val booleanValue = viewModel.settingsRepository.isAutoModeration()
    val text = booleanValue.toString()
    Timber.d(text)
    collector.emit(booleanValue)
}
