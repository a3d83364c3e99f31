/*
 * Runs the gamification screens end to end against the stub server inherited from StubServerJobs.
 * Each test signs a user in, seeds the server's store, starts the dashboard, opens the profile
 * through its navigator and selects tab 1, the badges. The until helper polls a condition until it
 * holds. Intents started as side effects are drained from the application's shadow, so that next()
 * returns the intent the test's own tap produced. Assertions check both the texts on screen and
 * the records in the server store.
 */
package quatevio

import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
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
import stubs.server.objs
import java.time.LocalDate
import java.time.ZoneOffset

/** Gamification from the app's start: the badges tab of the profile, collecting a level, the weekly challenge, help. */
@RunWith(RobolectricTestRunner::class)
class GamificationJobsTest : StubServerJobs() {
    @Test
    fun aUserWhoCommentsCollectsTheTalkerLevel() {
        val chloe = signIn("chloe@company.example")
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as DashboardActivity
        val news = server.store.news.first { it.author != chloe }.uuid
        // The comment goes straight to the server, on a news item by another author, before the
        // profile loads, so the badge progress the profile fetches already counts it.
        call("chloe@company.example", "POST", "news/$news/comments", """{"text":"First!"}""")

        dashboard.navigator.openProfile(dashboard, true)
        val profile = open(next())
        profile.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        until { profile.findViewById<RecyclerView>(R.id.recycler_badges) != null }
        val badges = profile.findViewById<RecyclerView>(R.id.recycler_badges)!!
        // Only children the RecyclerView has laid out are searched, so a badge not yet bound gives
        // null and the until above keeps polling.
        fun row(name: String) = (0 until badges.childCount).map { badges.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.txt_title)!!.text.toString() == name }
        until { row("Talker") != null }
        // One week of this month is won by the comment: the challenge's pop-in says so
        until { (profile as FragmentActivity).supportFragmentManager.findFragmentByTag("GamificationWeeklyRewardDialog") != null }

        // The screens the dashboard opened meanwhile (its news tutorial) are not this job's
        while (shadowOf(context).nextStartedActivity != null) Unit
        // With the earlier intents drained, the intent this claim starts is the one next() reads
        // just below.
        row("Talker")!!.findViewById<View>(R.id.btn_claim)!!.apply { assertTrue(isShown) }.performClick()
        val reward = next()
        assertEquals("com.orange.quatevio.ui.feature.gamification.reward.GamificationRewardActivity", reward.component!!.className)
        // After this single claim, the store must hold exactly one collected id for the user.
        assertEquals(setOf(21), server.store.collected[chloe])
        val screen = open(reward)
        // The failure message prints every text, so a failed run shows what the reward screen held
        // instead.
        assertTrue(texts(screen.window.decorView).toString(), texts(screen.window.decorView).any { "5" in it })

        shadowOf(profile).clickMenuItem(R.id.action_gamification_help)
        val opened = next()
        assertEquals("com.orange.quatevio.ui.feature.gamification.help.GamificationHelpActivity", opened.component!!.className)
        val help = open(opened) as FragmentActivity
        val point = context.getString(R.string.gamification_weekly_bonus_trophy_title)
        until { point in texts(help.window.decorView) }
        // A "%" left in a shown text would mean a format specifier in the help strings was not
        // filled in.
        assertTrue(texts(help.window.decorView).none { "%" in it })
        val host = help.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // single() requires the navigation host to hold exactly one fragment; its preference list
        // rows are searched for the point entry.
        val list = (host.childFragmentManager.fragments.single() as PreferenceFragmentCompat).listView
        (0 until list.childCount).map { list.getChildAt(it) }.first { point in texts(it) }.performClick()
        until { context.getString(R.string.gamification_help_point_body) in texts(help.window.decorView) }
        assertTrue(texts(help.window.decorView).none { "%" in it })
    }

    @Test
    fun theBadgesTabRetriesItsProgressOnATap() {
        val profile = ownProfile("chloe@company.example", failing = "GET gamification/progress")
        profile.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        // The first progress request fails, so the badges tab opens on its error state; a filled
        // list afterwards shows that the tapped retry reached the server.
        retryMended(profile)
        until { (profile.findViewById<RecyclerView>(R.id.recycler_badges)?.childCount ?: 0) > 0 }
    }

    @Test
    fun aUserWhoWonEveryWeekClaimsTheMonthsTrophies() {
        val alice = signIn("alice@company.example")
        // Alice posted in each week of this month (a month of 28 days has 4)
        val month = LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1)
        // Keeps only the weeks that start inside this month, since week n starts on day (n-1)*7.
        // In a 28-day month, week 5 starts at day 28, which is not below 28, so it is dropped; a
        // 31-day month keeps it.
        server.store.weekly["weeks"] = server.store.weekly["weeks"].objs().filter { (it["weekNumber"] as Int - 1) * 7 < month.lengthOfMonth() }
        // Adds one news item per kept week, published at midnight UTC on that week's first day, so
        // every week has a post.
        for (week in server.store.weekly["weeks"].objs()) server.store.news += server.store.newNews(alice, mapOf("text" to "Week ${week["weekNumber"]}"),
            month.plusDays(7L * (week["weekNumber"] as Int - 1)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as DashboardActivity
        dashboard.navigator.openProfile(dashboard, true)
        var profile = open(next()) as FragmentActivity
        profile.findViewById<TabLayout>(R.id.tab_layout)!!.getTabAt(1)!!.select()
        val popin = { profile.supportFragmentManager.findFragmentByTag("GamificationWeeklyRewardDialog") as DialogFragment? }
        until { popin()?.view != null }
        // She turns her phone while the pop-in shows: the profile is made again, and the pop-in with it
        screens.last().recreate()
        profile = screens.last().get() as FragmentActivity
        until { popin()?.dialog?.isShowing == true }

        while (shadowOf(context).nextStartedActivity != null) Unit
        popin()!!.requireView().findViewById<View>(R.id.btn_claim)!!.performClick()
        val rewards = open(next())
        val shown = texts(rewards.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf(context.getString(R.string.gamification_weekly_bonus_trophy_title), "3 trophies")))
        rewards.onBackPressed()
        // Back must finish only the rewards screen and leave the profile running.
        assertTrue(rewards.isFinishing && !profile.isFinishing)
    }
}
