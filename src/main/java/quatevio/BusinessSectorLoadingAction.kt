/*
 * Puts the view model's sectors into a loading Resource whose other three fields are null.
 */
package quatevio

class BusinessSectorLoadingAction(private val viewModel: BusinessSectorViewModel) {
    operator fun invoke() {
        viewModel.sectors.value = Resource(ResourceStatus.LOADING, null, null, null)
    }
}
