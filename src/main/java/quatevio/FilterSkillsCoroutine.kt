/*
 * Turns a search result into a Resource and publishes it to the view model's search results. A
 * success keeps only items whose position, taken from the search config, is not in excludedIds. An
 * error carries its code and exception with no data.
 */
package quatevio

import android.os.Parcelable

/**
 * Coroutine qui filtre la liste de résultat par rapport aux valeurs déjà sélectionnées.
 */
suspend fun <T : Parcelable> filterSkillsCoroutine(viewModel: ProfileInfoAddViewModel, searchSuggestions: DefaultsBase<List<T>>) {
    val results = viewModel.getListSearch().getResults()
    val resource = when (searchSuggestions) {
        is SuccessResult -> Resource(
            ResourceStatus.SUCCESS,
            searchSuggestions.data.filter { !viewModel.excludedIds.contains(viewModel.getListSearch().getConfig().getPosition(it)) },
            null,
            null
        )
        is ErrorResult -> Resource(ResourceStatus.ERROR, null, searchSuggestions.code, searchSuggestions.exception)
    }
    results.value = resource
}
