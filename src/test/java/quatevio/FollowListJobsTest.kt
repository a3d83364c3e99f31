package quatevio

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** From the app's start, Alice follows Bob from his page, finds him among those she follows, and unfollows him from there. */
@RunWith(RobolectricTestRunner::class)
class FollowListJobsTest : StubServerJobs() {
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

        dashboard.navigator.openProfile(dashboard, true)
        val profile = open(next())
        until { profile.findViewById<View>(R.id.card_view_subscriptions)?.isShown == true }
        profile.findViewById<View>(R.id.card_view_subscriptions)!!.performClick()
        val following = open(next())
        val row = { following.findViewById<RecyclerView>(R.id.recyclerView)?.findViewHolderForAdapterPosition(0)?.itemView }
        until { row() != null }
        assertEquals(listOf("Bob"), texts(row()!!).take(1))

        row()!!.performClick()
        val again = open(next())
        until { again.findViewById<View>(R.id.btn_follow)?.isShown == true }
        again.findViewById<View>(R.id.btn_follow)!!.performClick()
        until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { bob !in server.store.follows[alice].orEmpty() }
    }
}
