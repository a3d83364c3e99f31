/*
 * Single shared (View) -> Unit function that does nothing with the view.
 */
package quatevio

import android.view.View

internal object ViewNoOpAction : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
