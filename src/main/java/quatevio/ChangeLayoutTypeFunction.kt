/*
 * Two-argument function bound to a GiphyDialogFragment that passes both layout types to its
 * changeLayoutType, and carries that method's name and JVM signature for reflection.
 */
package quatevio

import com.giphy.sdk.ui.views.GiphyDialogFragment
import kotlin.jvm.internal.FunctionReference

class ChangeLayoutTypeFunction(fragment: GiphyDialogFragment) : FunctionReference(2, fragment, GiphyDialogFragment::class.java, "changeLayoutType", "changeLayoutType(Lcom/giphy/sdk/ui/views/GPHMediaTypeView\$LayoutType;Lcom/giphy/sdk/ui/views/GPHMediaTypeView\$LayoutType;)V", 0), (MediaLayoutType, MediaLayoutType) -> Unit {
    override fun invoke(p1: MediaLayoutType, p2: MediaLayoutType) {
        (this.receiver as GiphyDialogFragment).changeLayoutType(p1, p2)
    }
}
