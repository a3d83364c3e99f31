package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.profile.info.base.select.ProfileInfoSelectFragment
import com.orange.quatevio.widget.StateView

class StateViewBinder(
    val fragment: ProfileInfoSelectFragment<*>,
    val titleRes: Int,
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Throws ClassCastException if the bound view is not a StateView.
        val stateView = view as StateView
        stateView.configureButton(titleRes) { fragment.requireActivity().onBackPressed() }
    }
}
