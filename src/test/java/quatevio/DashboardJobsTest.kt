package quatevio

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.orange.quatevio.ui.feature.news.list.feed.NewsFeedFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DashboardJobsTest : StubServerJobs() {
    @Test
    fun theFeed() {
        signIn("chloe@company.example")
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as FragmentActivity
        repeat(200) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        val host = dashboard.supportFragmentManager.findFragmentById(com.orange.quatevio.R.id.main_nav_host_fragment)!!
        val feed = host.childFragmentManager.fragments.first() as NewsFeedFragment
        println("state: " + feed.newsViewModel.listState.value + " news=" + feed.newsViewModel.news.value?.size + " adapter=" + feed.newsAdapter.itemCount)
        feed.newsViewModel.listState.value?.error?.printStackTrace(System.out)
        texts(dashboard.window.decorView).forEach { println("  $it") }
        println("next: " + shadowOf(context).peekNextStartedActivity())
    }
}
