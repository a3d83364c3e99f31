/*
 * Starts the app's screens from a context or a fragment, building each intent here so callers pass
 * only data. Most dashboard shortcuts call openDashboard with a content type. The splash route
 * chooses between the login screen, a notification's own intent, a news detail, a news composer or
 * the plain dashboard. Profile editors are started for a result, each with a distinct power-of-two
 * request code. List editors are addressed by class name and receive their values as a parcelable
 * list.
 */
package quatevio

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.orange.quatevio.domain.Archetype
import com.orange.quatevio.domain.HardSkill
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.QuatevioMedia
import com.orange.quatevio.ui.feature.about.AboutActivity
import com.orange.quatevio.ui.feature.feedback.FeedbackActivity
import com.orange.quatevio.ui.feature.share.ShareActivity
import com.orange.quatevio.ui.feature.settings.SettingsActivity
import com.orange.quatevio.ui.feature.settings.help.HelpActivity
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.domain.Style
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import com.orange.quatevio.ui.feature.login.LoginActivity
import com.orange.quatevio.ui.feature.news.add.NewsAddEditActivity
import com.orange.quatevio.ui.feature.news.detail.NewsDetailActivity
import com.orange.quatevio.ui.feature.news.image.FullImageActivity
import com.orange.quatevio.ui.feature.onboarding.OnBoardingActivity
import com.orange.quatevio.ui.feature.profile.ProfileActivity
import com.orange.quatevio.ui.feature.profile.bio.BioActivity
import com.orange.quatevio.ui.feature.profile.businesssector.BusinessSectorActivity
import com.orange.quatevio.ui.feature.profile.style.ProfileStyleActivity
import com.orange.quatevio.ui.feature.survey.PraditusSurveyActivity
import com.orange.quatevio.ui.feature.user.UserDetailActivity
import java.util.UUID

class Navigator {

    /**
     * Defaults to the news tab with no notification. openNews, openStyleAmbiance, the string
     * navigate, startMainActivity and the splash fallback all reach the dashboard through this
     * method.
     */
    fun openDashboard(context: Context, contentType: String = "news", notification: QuatevioNotification? = null) {
        context.startActivity(
            DashboardActivity.createIntent(context, contentType, notification)
        )
    }

    fun openProfile(context: Context, isCurrentUser: Boolean = false, postCount: Int = 0) {
        context.startActivity(
            ProfileActivity.createIntent(context, isCurrentUser)
        )
    }

    fun openAdminPage(context: Context) {
        // Hands the admin portal address to openUri, so it opens in whichever app handles web
        // links.
        val uri = Uri.parse("https://portal.example/admin")
        this.openUri(context, uri)

    }

    /**
     * Builds an implicit ACTION_VIEW intent with no flags. If no installed app handles the uri,
     * startActivity throws ActivityNotFoundException, and openAdminPage does not catch it.
     */
    fun openUri(context: Context, uri: Uri) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, uri)
        )
    }

    /**
     * Sends the media as an array extra, plus the index to show first. REORDER_TO_FRONT brings a
     * running full-image screen forward instead of stacking a new one.
     */
    fun openFullImage(context: Context, quatevioMedias: List<QuatevioMedia>, position: Int = 0) {
        Intent(context, FullImageActivity::class.java).apply {
            putExtra("com.orange.quatevio.ui.feature.news.image.EXTRA_QUATEVIO_MEDIAS", quatevioMedias.toTypedArray())
            putExtra("com.orange.quatevio.ui.feature.news.image.EXTRA_POSITION", position)
            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }.also { context.startActivity(it) }
    }

    fun openLogin(context: Context) {
        context.startActivity(LoginActivity.createIntent(context))
    }

    /**
     * Uses the same extra keys as openSurvey, but both values may be null here; REORDER_TO_FRONT
     * reuses a running onboarding screen.
     */
    fun openOnBoarding(context: Context, responseSetId: String? = null, started: Boolean? = null) {
        Intent(context, OnBoardingActivity::class.java).apply {
            putExtra("com.orange.quatevio.ui.feature.survey.EXTRA_RESPONSE_SET_ID", responseSetId)
            putExtra("com.orange.quatevio.ui.feature.survey.EXTRA_STARTED", started)

            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }.also { context.startActivity(it) }
    }

    /**
     * openStyle always passes true for showProfileOnEnd.
     */
    fun openSurvey(context: Context, responseSetId: String, started: Boolean , showProfileOnEnd: Boolean ) {
        Intent(context, PraditusSurveyActivity::class.java).apply {
            putExtra("com.orange.quatevio.ui.feature.survey.EXTRA_RESPONSE_SET_ID", responseSetId)
            putExtra("com.orange.quatevio.ui.feature.survey.EXTRA_STARTED", started)
            putExtra("com.orange.quatevio.ui.feature.survey.EXTRA_SHOW_PROFILE_ON_END", showProfileOnEnd)

            addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }.also { context.startActivity(it) }
    }

    /**
     * Settings, help, about, feedback and invite take no extras and open with default flags.
     */
    fun openSettings(context: Context) = context.startActivity(Intent(context, SettingsActivity::class.java))

    fun openHelp(context: Context) = context.startActivity(Intent(context, HelpActivity::class.java))

    fun openAbout(context: Context) = context.startActivity(Intent(context, AboutActivity::class.java))

    fun openFeedback(context: Context) = context.startActivity(Intent(context, FeedbackActivity::class.java))

    fun openInvite(context: Context) = context.startActivity(Intent(context, ShareActivity::class.java))

    /**
     * This method, openStyleAmbiance, the string navigate and startMainActivity differ only in the
     * tab they pass: a chosen one, "styles" or the default "news".
     */
    fun openNews(context: Context, contentType: String = "news") = openDashboard(context, contentType)

    fun openStyleAmbiance(context: Context) = openDashboard(context, "styles")

    /**
     * The dashboard on the tab the content type names ("news", "styles", "matching"...).
     */
    fun navigate(context: Context, contentType: String = "news") = openDashboard(context, contentType)

    fun startMainActivity(context: Context) = openDashboard(context)

    /**
     * Kotlin picks this overload by argument type: a SplashRoute goes to the splash routing, a
     * String goes to a dashboard tab.
     */
    fun navigate(context: Context, route: SplashRoute) = openSplashNavigationAction(context, route)

    /**
     * Where the splash leads: the login, or the dashboard with what the app was opened for (a
     * pushed notification, a shared news link).
     */
    fun openSplashNavigationAction(context: Context, route: SplashRoute) {
        // Conditions are checked in order. For example, a Dashboard route with both a notification
        // and a NewsRoute opens only the notification's intent, and a route with neither a
        // notification nor a known intentRoute opens the news tab.
        when (route) {
            is SplashRoute.Login -> openLogin(context)
            is SplashRoute.Dashboard -> when {
                route.notification != null -> context.startActivity(route.notification.toIntent(context, null, true))
                route.intentRoute is NewsRoute -> context.startActivity(NewsDetailActivity.createIntent(context, route.intentRoute.uuid, false, openDashboardOnClose = true))
                route.intentRoute is PostNewsAction -> context.startActivity(NewsAddEditActivity.newIntent(context, postNews = route.intentRoute.postNews, share = true))
                else -> openDashboard(context)
            }
        }
    }

    /**
     * showActions travels as displayDiscussionDirectly; openDetailContext is passed on unchanged.
     */
    fun openUserDetail(context: Context, uuid: UUID, userName: String, showActions: Boolean, openDetailContext: String) {
        context.startActivity(
            UserDetailActivity.createIntent(
                context = context,
                uuid = uuid,
                userName = userName,
                displayDiscussionDirectly = showActions,
                openDetailContext = openDetailContext,
            )
        )
    }

    // The profile's editors answer the profile screen with what they saved, each under its own
    // request code (ProfileInfoFragment.onActivityResult)
    fun openProfileBio(fragment: Fragment, bio: String?) = fragment.startActivityForResult(
        Intent(fragment.requireContext(), BioActivity::class.java).putExtra("com.orange.quatevio.ui.feature.profile.bio.BioFragment.BIO_EXTRA", bio), 2)

    /**
     * The request codes are bio 2, business sector 4, hard skills 8, hobbies 16, styles 32,
     * languages 64 and schools 128, so no two editors share a code.
     */
    fun openProfileBusinessSector(fragment: Fragment) =
        fragment.startActivityForResult(Intent(fragment.requireContext(), BusinessSectorActivity::class.java), 4)

    /**
     * openProfileList drops null entries and turns a null list into an empty one. For example,
     * listOf(a, null, b) reaches the editor as [a, b].
     */
    fun openProfileHardSkills(fragment: Fragment, hardSkills: List<HardSkill?>?) =
        openProfileList(fragment, "info.skill.ProfileHardSkillActivity", "EXTRA_HARD_SKILL", hardSkills, 8)

    fun openProfileHobbies(fragment: Fragment, hobbies: List<Hobby?>?) =
        openProfileList(fragment, "info.hobby.ProfileHobbyActivity", "EXTRA_HOBBIES", hobbies, 16)

    /**
     * The archetype may be null and is put as the extra unchanged.
     */
    fun openProfileStyles(fragment: Fragment, archetype: Archetype?) = fragment.startActivityForResult(
        Intent(fragment.requireContext(), ProfileStyleActivity::class.java).putExtra("com.orange.quatevio.ui.feature.profile.style.EXTRA_STYLE_ARCHETYPE", archetype), 32)

    fun openProfileSpokenLanguages(fragment: Fragment, spokenLanguages: List<SpokenLanguage?>?) =
        openProfileList(fragment, "info.language.ProfileSpokenLanguageActivity", "EXTRA_LANGUAGE", spokenLanguages, 64)

    fun openProfileSchools(fragment: Fragment, schools: List<School?>?) =
        openProfileList(fragment, "info.school.ProfileSchoolActivity", "EXTRA_SCHOOL", schools, 128)

    // Named rather than referenced, as ErrorHandling does: the list editors build apart from the profile
    private fun openProfileList(fragment: Fragment, activity: String, extra: String, values: List<Parcelable?>?, requestCode: Int) =
        fragment.startActivityForResult(Intent().setClassName(fragment.requireContext(), "com.orange.quatevio.ui.feature.profile.$activity")
            .putParcelableArrayListExtra(extra, ArrayList(values.orEmpty().filterNotNull())), requestCode)

    /**
     * Goes on with the surveys: the first style not yet found, back to the profile at its end.
     */
    fun openStyle(fragment: Fragment, archetypeId: String?, styles: ArrayList<Style>) {
        // Picks the first style whose completed is not true (false and null both count) and that
        // has a response set id; if there is none, nothing opens. For example, given [completed,
        // unstarted with id, started with id], the second style opens with started false.
        val next = styles.firstOrNull { it.completed != true && it.responseSetId != null } ?: return
        // started == true turns a null started into false.
        openSurvey(fragment.requireContext(), next.responseSetId!!, next.started == true, true)
    }

    /**
     * My own posts: without a user id the posts screen takes the signed-in user and a generic title.
     */
    fun openMyFeed(fragment: Fragment) = fragment.startActivity(
        Intent().setClassName(fragment.requireContext(), "com.orange.quatevio.ui.feature.profile.posts.ProfilePostsActivity"))

    /**
     * The users [uuid] follows and those who follow them, in two tabs.
     */
    fun openSubscriptions(fragment: Fragment, uuid: UUID) = fragment.startActivity(
        Intent().setClassName(fragment.requireContext(), "com.orange.quatevio.ui.feature.profile.subscriptions.ProfileSubscriptionActivity")
            .putExtra("com.orange.quatevio.ui.feature.profile.subscriptions.EXTRA_UUID", uuid.toString()))
}
