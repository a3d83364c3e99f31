package quatevio

import android.os.Parcelable
import android.view.View
import com.orange.quatevio.ui.feature.profile.info.base.select.ProfileInfoSelectFragment
import com.orange.quatevio.widget.StateView

class StateViewBinder<T : Parcelable>(
    val fragment: ProfileInfoSelectFragment<T>,
    val titleRes: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Throws ClassCastException if the bound view is not a StateView.
        val stateView = view as StateView
        stateView.configureButton(titleRes) {
            // Only the filled slots are copied into the list that becomes the profile state.
            fragment.viewModel.updateUser(fragment.toState(fragment.selectedItems.filterNotNull()))
        }
    }
}
