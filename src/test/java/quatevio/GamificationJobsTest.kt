package quatevio

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.google.android.material.tabs.TabLayout
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Gamification from the app's start: the badges tab of the profile, collecting a level, the weekly challenge, help. */
@RunWith(RobolectricTestRunner::class)
class GamificationJobsTest : StubServerJobs() {
    @Test
    fun aUserWhoCommentsCollectsTheTalkerLevel() {
        val chloe = signIn("chloe@company.example")
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as DashboardActivity
        val news = server.store.news.first { it.author != chloe }.uuid
        call("chloe@company.example", "POST", "news/$news/comments", """{"text":"First!"}""")

        dashboard.navigator.openProfile(dashboard, true)
        val profile = open(next())
        profile.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        until { profile.findViewById<RecyclerView>(R.id.recycler_badges) != null }
        val badges = profile.findViewById<RecyclerView>(R.id.recycler_badges)!!
        fun row(name: String) = (0 until badges.childCount).map { badges.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.txt_title)!!.text.toString() == name }
        until { row("Talker") != null }
        // One week of this month is won by the comment: the challenge's pop-in says so
        assertTrue((profile as FragmentActivity).supportFragmentManager.findFragmentByTag("GamificationWeeklyRewardDialog") != null)

        // The screens the dashboard opened meanwhile (its news tutorial) are not this job's
        while (shadowOf(context).nextStartedActivity != null) Unit
        row("Talker")!!.findViewById<View>(R.id.btn_claim)!!.apply { assertTrue(isShown) }.performClick()
        val reward = next()
        assertEquals("com.orange.quatevio.ui.feature.gamification.reward.GamificationRewardActivity", reward.component!!.className)
        assertEquals(setOf(21), server.store.collected[chloe])
        val screen = open(reward)
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).any { "5" in it })

        shadowOf(profile).clickMenuItem(R.id.action_gamification_help)
        assertEquals("com.orange.quatevio.ui.feature.gamification.help.GamificationHelpActivity", next().component!!.className)
    }
}
