/*
 * Runs the owner's clickAction on every click, whichever view fired it.
 */
package quatevio

import android.view.View

class OwnerClickListener constructor(
    val owner: OwnerHolder,
    helper: OwnerHelper
) : View.OnClickListener {
    override fun onClick(view: View) {
        owner.clickAction.invoke()
    }
}
