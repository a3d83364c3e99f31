/*
 * Holds mutable dialog settings: optional resource ids, a theme and a style, and button callbacks
 * that do nothing by default. onClickButton sends each button press to the matching callback.
 */
package quatevio

import android.content.DialogInterface
import android.view.View

class DialogConfig {

    var iconRes: Int? = null

    var titleRes: Int? = null

    var messageRes: Int? = null

    var positiveRes: Int? = null

    var negativeRes: Int? = null

    var neutralRes: Int? = null

    var theme: Int = 0

    var positiveAction: () -> Unit = {}

    var negativeAction: () -> Unit = {}

    var neutralAction: () -> Unit = {}

    var style: Int = 1

    var onDialogViewCreated: (View) -> Unit = {}

    /**
     * Runs instead of neutralAction when onClickButton receives option 1.
     */
    var previousAction: () -> Unit = {}

    /** A tutorial card's button: the neutral one closes (0) or goes back (1). */
    fun onClickButton(which: Int, option: Int) = when (which) {
        DialogInterface.BUTTON_POSITIVE -> positiveAction()
        DialogInterface.BUTTON_NEGATIVE -> negativeAction()
        else -> if (option == 1) previousAction() else neutralAction()
    }
}
