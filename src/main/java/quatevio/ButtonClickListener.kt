package quatevio

import android.view.View

/**
 * The action of a [com.orange.quatevio.widget.StateView]'s button: runs the block on the clicked view.
 */
class ButtonClickListener(
    val displayContent: Int?,
    val buttonText: Int?,
    val block: View.() -> Unit
) : View.OnClickListener {

    override fun onClick(v: View) {
        v.block()
    }
}
