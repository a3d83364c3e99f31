/*
 * Sets the nested view model's suggest status to a loading resource with its other three fields
 * null.
 */
package quatevio

class ClearLoadingStateSuspendBusinessSector(
    private val viewModel: SuggestBusinessSectorCoroutine
) {

    fun execute() {
        viewModel.viewModel.suggestStatus.value = Resource(ResourceStatus.LOADING, null, null, null)
    }
}
