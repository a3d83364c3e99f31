package quatevio

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.orange.quatevio.R
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.ui.feature.matching.MatchingFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Alice looks for colleagues on the matching tab: suggestions the stub server computes from the users it holds, under
 * the map, and a search by hobby and by school.
 */
@RunWith(RobolectricTestRunner::class)
class MatchingJobsTest : StubServerJobs() {
    private lateinit var dashboard: FragmentActivity

    private fun matchingTab(): MatchingFragment {
        signIn("alice@company.example")
        dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as FragmentActivity
        // The news tab opens its tutorial first; Alice closes it
        shadowOf(dashboard).receiveResult(next(), Activity.RESULT_CANCELED, null)
        dashboard.findViewById<View>(R.id.matchingFragment)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dashboard.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as MatchingFragment
    }

    /** The colleagues the tab suggests once the map has stopped over [center]. */
    private fun suggested(tab: MatchingFragment, center: LatLng, zoom: Double): List<String> {
        val before = tab.viewModel.paginatedMatches.await { true }
        tab.map!!.moveCamera(CameraUpdateFactory.newLatLngZoom(center, zoom))
        val matches = tab.viewModel.paginatedMatches.await { it !== before && it.status == ResourceStatus.SUCCESS }.data!!.matches
        // The list under the map shows them once its diff is through
        val shown = tab.binding.recyclerMatches.adapter as MatchAdapter
        repeat(500) { if (shown.currentList != matches) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        return shown.currentList.map { it.user!!.firstName!! }
    }

    /** Taps the row of a list that shows [text]. */
    private fun View.tap(text: String) {
        var view: View = (this as? TextView)?.takeIf { it.text == text } ?: findViewWithText(text)
        while (view.parent !is RecyclerView && !view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.findViewWithText(text: String): View = arrayListOf<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }
        .first { (it as? TextView)?.text == text }

    @Test
    fun suggestionsUnderTheMapThenOneColleague() {
        val tab = matchingTab()
        // Over France: every colleague, the one sharing most with Alice first; over Rennes: Bob's site only
        assertEquals(listOf("Bob", "Chloe"), suggested(tab, LatLng(47.0, 2.0), 4.0))
        assertEquals(listOf("Bob"), suggested(tab, LatLng(48.1173, -1.6778), 11.0))

        tab.binding.recyclerMatches.tap("Bob")
        val detail = next()
        assertEquals("com.orange.quatevio.ui.feature.user.UserDetailActivity", detail.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val user = Robolectric.buildActivity(Class.forName(detail.component!!.className) as Class<Activity>, detail).setup().get()
        until { "Bob" in texts(user.window.decorView) }
    }

    /** A search by [criterion]: [query] typed in its list, whose call [failing] fails first. */
    private fun search(tab: MatchingFragment, criterion: String?, query: String?, choice: String, failing: String? = null) {
        tab.binding.searchFab.performClick()
        val request = next()
        val activity = Robolectric.buildActivity(Class.forName(request.component!!.className) as Class<Activity>, request).setup().get()
        val root = activity.window.decorView
        // The screen opens on the current search; Alice starts anew
        shadowOf(activity).clickMenuItem(R.id.action_clear)
        if (criterion != null) {
            server.failing = failing
            val failures = server.failures
            root.tap(criterion)
            if (query != null) root.findViewById<TextView>(R.id.input_edit_search)!!.text = query
            if (failing != null) {
                // The list's error page sends the call again on a tap only
                retryMended(activity, failures + 1)
            }
            // A query leaves only the rows that hold it
            val rows = { root.findViewById<View>(R.id.recycler_selections)?.let { texts(it) }.orEmpty() }
            repeat(500) { if (choice !in rows() || query != null && rows().size > 1) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
            if (query != null) assertEquals(listOf(choice), rows())
            root.tap(choice)
            // A row of a whole list closes it itself
            root.findViewById<View>(R.id.btn_validate)?.takeIf { it.isShown }?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        root.findViewById<View>(R.id.btn_see_results)!!.performClick()
        shadowOf(dashboard).receiveResult(request, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
    }

    @Test
    fun searchByAHobbyThenByASchool() {
        val tab = matchingTab()
        search(tab, context.getString(R.string.matching_multi_search_panel_hobby), "che", "Chess", failing = "GET matches/search")
        assertEquals(listOf("Bob"), suggested(tab, LatLng(47.0, 2.0), 4.0))
        search(tab, context.getString(R.string.matching_multi_search_panel_school), "open", "Open University")
        assertEquals(listOf("Chloe"), suggested(tab, LatLng(47.0, 2.0), 4.0))
        search(tab, context.getString(R.string.matching_multi_search_panel_business_sector), null, "Information technology", failing = "GET business_sectors")
        assertEquals(listOf("Bob"), suggested(tab, LatLng(47.0, 2.0), 4.0))
        search(tab, context.getString(R.string.matching_multi_search_panel_business_sector), "mark", "Marketing")
        assertEquals(listOf("Chloe"), suggested(tab, LatLng(47.0, 2.0), 4.0))
        // No criterion: the search asks for no one in particular, every colleague comes
        search(tab, null, "", "")
        assertEquals(MatchingSearch(emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList()), tab.currentSearch)
        assertEquals(listOf("Bob", "Chloe"), suggested(tab, LatLng(47.0, 2.0), 4.0))
    }
}
