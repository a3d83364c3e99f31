package quatevio

import com.orange.quatevio.ui.feature.profile.info.base.add.ProfileInfoAddViewModel
import kotlinx.coroutines.CoroutineScope

// Inner block started by ProfileInfoAddViewModel.launchGetValues: publishes the loading state.
fun ProfileInfoAddViewModel.launchLoading(): suspend CoroutineScope.() -> Unit = {
    valuesState.value = Resource(ResourceStatus.LOADING, null, null, null)
}
