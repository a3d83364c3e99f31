package quatevio

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import com.orange.quatevio.ui.feature.profile.subscriptions.BaseProfileFollowFragment
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** From the app's start, Alice follows Bob from his page, finds him among those she follows, unfollows him from there and opens their talk. */
@RunWith(RobolectricTestRunner::class)
class FollowListJobsTest : StubServerJobs() {
    /** Opens, from her profile, the lists of those Alice follows (tab 0) and of those who follow her (tab 1). */
    private fun followLists(dashboard: DashboardActivity): FragmentActivity {
        dashboard.navigator.openProfile(dashboard, true)
        val profile = open(next())
        until { profile.findViewById<View>(R.id.card_view_subscriptions)?.isShown == true }
        profile.findViewById<View>(R.id.card_view_subscriptions)!!.performClick()
        return open(next()) as FragmentActivity
    }

    /** The first row of the list on [tab], once shown. */
    private fun FragmentActivity.row(tab: Int): View? =
        (supportFragmentManager.findFragmentByTag("f$tab") as BaseProfileFollowFragment?)?.binding?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView

    @Test
    fun unfollowingFromAListAsksFirstAndFollowingShowsAtOnce() {
        val bob = signIn("bob@company.example")
        val alice = signIn("alice@company.example")
        call("alice@company.example", "PUT", "users/$bob/follow")
        call("bob@company.example", "PUT", "users/$alice/follow")
        val lists = followLists(start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as DashboardActivity)
        fun button(tab: Int) = lists.row(tab)?.findViewById<TextView>(R.id.btn_follow)
        fun confirmation() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        until { button(0) != null }

        // Cancel keeps the follow; confirming ends it, and Bob leaves the list
        button(0)!!.performClick()
        until { confirmation() != null }
        confirmation()!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(bob in server.store.follows[alice].orEmpty())
        button(0)!!.performClick()
        until { confirmation() != null }
        confirmation()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { bob !in server.store.follows[alice].orEmpty() && lists.row(0) == null }

        // Following Bob back from those who follow her asks nothing: his row shows its progress at once
        lists.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem = 1
        until { button(1)?.text == context.getString(R.string.profile_subscriptions_follow) }
        val list = lists.row(1)!!.parent as View
        button(1)!!.performClick()
        // Its next layout, before the server's answer is handled
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        assertEquals(View.VISIBLE, lists.row(1)!!.findViewById<View>(R.id.progress_follow)!!.visibility)
        until { bob in server.store.follows[alice].orEmpty() && button(1)?.text == context.getString(R.string.profile_subscriptions_followed) }
    }

    @Test
    fun aUserFollowsAnotherFindsThemAndUnfollows() {
        val alice = signIn("alice@company.example")
        val bob = server.store.userByEmail("bob@company.example")!!["uuid"] as String
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as DashboardActivity
        dashboard.navigator.openUserDetail(dashboard, UUID.fromString(bob), "Bob", true, "news")
        val detail = open(next())
        until { detail.findViewById<View>(R.id.btn_follow)?.isShown == true }
        detail.findViewById<View>(R.id.btn_follow)!!.performClick()
        until { bob in server.store.follows[alice].orEmpty() }

        val following = followLists(dashboard)
        val row = { following.row(0) }
        until { row() != null }
        assertEquals(listOf("Bob"), texts(row()!!).take(1))

        row()!!.performClick()
        val again = open(next())
        until { again.findViewById<View>(R.id.btn_follow)?.isShown == true }
        again.findViewById<View>(R.id.btn_follow)!!.performClick()
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { bob !in server.store.follows[alice].orEmpty() }

        // His page from the list offers the chat, which opens their talk
        assertTrue(again.findViewById<View>(R.id.btn_start_chat)!!.isShown)
        again.findViewById<View>(R.id.btn_start_chat)!!.performClick()
        // Past the news tutorial the dashboard opened meanwhile
        open(generateSequence { next() }.first { it.component!!.className.endsWith(".ChatActivity") })
        fun chatId(uuid: String) = server.store.users[uuid]!!["chatId"] as String
        until { server.store.talkBetween(chatId(alice), chatId(bob)) != null }
        // As Android ends the app: its screens go, then the socket the talk opened
        closeScreens()
        SocketClientHolder.socket?.close()
        SocketClientHolder.socket = null
    }
}
