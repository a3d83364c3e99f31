package quatevio

import android.view.View
import com.orange.quatevio.widget.StateView

/**
 * An error state's button that runs [retry].
 */
class RetryCallback(private val retry: () -> Unit) : (View) -> Unit {
    override fun invoke(view: View) {
        (view as? StateView)?.configureButton { retry() }
    }
}
