/*
 * Casts the given view to StateView and shows the captured state on it; any other view type fails
 * the cast. The state's action is a ClickActionLambda built from 3 and this lambda.
 */
package quatevio

import android.view.View
import com.orange.quatevio.ui.feature.chat.message.ChatMessagesFragment
import com.orange.quatevio.widget.StateView
import kotlin.jvm.internal.Lambda

class StateViewLambda(
    private val fragment: ChatMessagesFragment,
    private val state: Int,
) :
    Lambda<Unit>(1), (View) -> Unit {
    public override fun invoke(view: View) {
        (view as StateView).showState(
            state,
            onAction = ClickActionLambda(3, this)
        )
    }
}
