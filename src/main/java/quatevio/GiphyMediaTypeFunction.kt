/*
 * Wraps a GiphyDialogFragment as a one-argument function reference, so invoking it with a
 * GPHContentType calls that fragment's changeMediaType with it.
 */
package quatevio

import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.views.GiphyDialogFragment
import kotlin.jvm.internal.FunctionReference

internal class GiphyMediaTypeFunction(
  giphy: GiphyDialogFragment
) : FunctionReference(1, giphy, GiphyDialogFragment::class.java, "changeMediaType", "changeMediaType(Lcom/giphy/sdk/ui/GPHContentType;)V", 0),
  Function1<GPHContentType, Unit> {

  override fun invoke(p1: GPHContentType) {
    (receiver as GiphyDialogFragment).changeMediaType(p1)
  }

}
