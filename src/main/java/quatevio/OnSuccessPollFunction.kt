/*
 * A function object bound to one news list fragment that passes a loaded poll's news to
 * BaseNewsListFragment.onPollLoaded.
 */
package quatevio

import com.orange.quatevio.domain.News
import com.orange.quatevio.ui.feature.news.list.BaseNewsListFragment
import kotlin.jvm.internal.FunctionReferenceImpl

class OnSuccessPollFunction(fragment: BaseNewsListFragment) :
    FunctionReferenceImpl(
        1, fragment, BaseNewsListFragment::class.java, "onSuccessPoll",
        "onSuccessPoll(Lcom/orange/manao/domain/News;)V", 0
    ),
    Function1<News, Unit> {

    /**
     * The receiver is the fragment given to the constructor.
     */
    public override fun invoke(news: News) {
        BaseNewsListFragment.onPollLoaded(receiver as BaseNewsListFragment, news)
    }
}
