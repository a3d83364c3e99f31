/*
 * A confirm-publish callback that logs analytics, turns an empty category list on the post into
 * null, and then launches publishNews on the view model's io dispatcher.
 */
package quatevio

import android.support.v4.media.session.MediaSessionCompat
import com.orange.quatevio.ui.feature.news.add.NewsAddEditCategoryFragment
import kotlinx.coroutines.launch

class PublishNewsLambda(val fragmentCallback: NewsAddEditCategoryFragment.CategoryCheckListener): Function1<Boolean, Unit>{
	override fun invoke(publish: Boolean) {
		AnalyticsTracker.trackEvent(AnalyticsEvent2.NEWS_ADD_COMPLETED, CONFIRM)
		val fragment = fragmentCallback.fragment
		fragment.viewModel.post?.categories = if(fragment.viewModel.post?.categories?.isEmpty() == true) {
			null
		}else{
			fragment.viewModel.post?.categories
		}                    //here call api to publish the post
		val viewModel = fragment.viewModel
		// The context is taken on the calling thread before launch; requireContext throws if the
		// fragment is detached.
		val context = fragment.requireContext()
		// start publishing only if no publish job is still running
		val job = viewModel.jobs["PUBLISH_NEWS_JOB"]
		if (job == null || !job.isActive) {
			// The job is stored under the same key so that later calls can see it.
			viewModel.jobs["PUBLISH_NEWS_JOB"] = MediaSessionCompat.b0(viewModel).launch(viewModel.dispatchers.io) {
				viewModel.publishNews(context, publish)
			}
		}
	}
}
