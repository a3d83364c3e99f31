package quatevio

import com.orange.quatevio.ui.feature.profile.bio.BioFragment
import com.orange.quatevio.widget.StateView

class BioStateRetryAction(val fragment: BioFragment, val messageRes: Int) : ke8(1), UnaryFunction<Any?, Unit> {
    override fun invoke(value: Any?) {
        // Throws ClassCastException unless the value is a StateView.
        value as StateView
        // The second argument is left at its default.
        value.configureButton(messageRes, listener = ClickActionLambda(26, this))
    }
}
