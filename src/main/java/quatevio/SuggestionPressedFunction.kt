/*
 * Forwards each suggestion, together with the held fragment, to GiphyDialogFragment.R1.
 */
package quatevio

import com.giphy.sdk.ui.views.GiphyDialogFragment

class SuggestionPressedFunction(private val fragment: GiphyDialogFragment) : (GPHSuggestion) -> Unit {
    override fun invoke(suggestion: GPHSuggestion) {
        GiphyDialogFragment.R1(this.fragment, suggestion)
    }
}
