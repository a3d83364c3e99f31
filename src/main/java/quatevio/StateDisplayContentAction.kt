package quatevio

import android.view.View
import com.orange.quatevio.widget.StateView

/**
 * Sets the given display content on a [StateView].
 */
class StateDisplayContentAction(private val contentState: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val stateView = view as StateView
        stateView.displayContent = contentState
    }
}
