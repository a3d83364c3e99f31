/*
 * A bound reference to NewsDetailFragment.hideLoadingPoll. Invoking it calls that method on the
 * fragment held as receiver.
 */
package quatevio

import com.orange.quatevio.ui.feature.news.detail.NewsDetailFragment
import kotlin.jvm.internal.FunctionReference

internal class HideLoadingPollFunction(
  p0: NewsDetailFragment
) : FunctionReference(0, p0, NewsDetailFragment::class.java, "hideLoadingPoll",
    "hideLoadingPoll()V", 0), Function0<Any?> {

  public override operator fun invoke() {
    (this.receiver as NewsDetailFragment).hideLoadingPoll()
  }
}
