package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.survey.result.PraditusResultFragment
import com.orange.quatevio.widget.StateView

internal class StateRetryAction2(syncFragment: PraditusResultFragment, stateCode: Int) : (View) -> Unit {
    /**
     * The clicked view must be a StateView, or the cast throws a ClassCastException.
     */
    override fun invoke(v: View) {
        (v as StateView).configureButton(stateCode, block = ClickActionLambda(38, this) as View.() -> Unit)
    }

    val syncFragment: PraditusResultFragment = syncFragment
    val stateCode: Int = stateCode
}
