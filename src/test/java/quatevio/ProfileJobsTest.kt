package quatevio

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.orange.quatevio.R
import com.orange.quatevio.domain.Hobby
import com.orange.quatevio.domain.School
import com.orange.quatevio.domain.SpokenLanguage
import com.orange.quatevio.ui.InjectingNavHostFragment
import com.orange.quatevio.ui.feature.profile.info.hobby.ProfileHobbyActivity
import com.orange.quatevio.ui.feature.profile.info.hobby.ProfileHobbyAddFragment
import com.orange.quatevio.ui.feature.profile.info.hobby.ProfileHobbyFragment
import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageActivity
import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageAddFragment
import com.orange.quatevio.ui.feature.profile.info.language.ProfileSpokenLanguageFragment
import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolActivity
import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolAddFragment
import com.orange.quatevio.ui.feature.profile.info.school.ProfileSchoolFragment
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import java.time.Duration
import javax.inject.Provider
import androidx.lifecycle.LiveData
import com.orange.quatevio.domain.User
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.Shadows.shadowOf

/** The application's part in injection, for screens opened without the app's component. */
class EditorsApp : Application(), HasAndroidInjector {
    lateinit var injector: AndroidInjector<Any>
    // The build has no Firebase project of its own; the screens' analytics need a default app, made once per sandbox
    override fun onCreate() {
        super.onCreate()
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("test").setApiKey("test").build())
    }
    override fun androidInjector() = injector
}

/**
 * The profile's jobs through their view models and the real network stack against the stub server:
 * editing one's profile, following another user, and the badges' progress and rewards.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest : StubServerJobs() {
    private val userSource = UserSourceFactory { database }.get()
    private val users = UserRepository(userSource, NewsRepository3Factory { database }.get(), UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers)
    private val userViewModel = UserViewModel(users, PictureUploader(PictureRepository(PictureApiFactory { retrofit }.get())), dispatchers,
        UserManager(vault, dispatchers, userSource), database, connectivity)

    /** Signs in by the one-time code, as the login screens do. */
    private fun logIn(email: String): User = runBlocking {
        val uuid = (users.createUser(email) as SuccessResult).data.uuid
        PasswordRepository(PasswordRemoteDataSource(PasswordApiFactory { retrofit }.get())).sendPassword(uuid, EmailField.name)
        val token = (users.requestToken(email, server.store.codes[uuid.toString()]!!) as SuccessResult).data.token
        vault.put("user_token_jwt", token)
        (users.getCurrentUser() as SuccessResult).data
    }

    @Test
    fun editTheProfile() {
        logIn("dan@company.example")
        userViewModel.updateUser(AddHobbyState(bio = "Tester, climber."))
        assertEquals("Tester, climber.", userViewModel.userUpdateState.success()!!.description)

        val hobbies = ProfileHobbyViewModel(HobbyUseCase(HobbyApiFactory { retrofit }.get()), dispatchers, connectivity)
        hobbies.search("ch", intArrayOf())
        val chess = hobbies.resultsLiveData.success().single()
        hobbies.suggest(" ")
        assertEquals(400, hobbies.itemLiveData.await { it.status == ResourceStatus.ERROR }.code)
        hobbies.itemLiveData.value = null
        hobbies.suggest("Pottery")
        val pottery = hobbies.itemLiveData.success()
        hobbies.resultsLiveData.value = null
        hobbies.search("o", intArrayOf(pottery.id))
        assertTrue(hobbies.resultsLiveData.success().none { it.id == pottery.id })

        val skills = ProfileHardSkillViewModel(HardSkillDataSource(RemoteDataSourceHolder4(HardSkillRemoteSource(HardSkillApiFactory { retrofit }.get()))), dispatchers, connectivity)
        skills.search("kot", intArrayOf())
        val languages = ProfileSpokenLanguageViewModel(SpokenLanguageRepositoryAdapter(SpokenLanguageRepository(SpokenLanguageApiFactory { retrofit }.get())), dispatchers, connectivity)
        languages.search("fre", intArrayOf())
        val schools = ProfileSchoolViewModel(SchoolSuggestionSource(RemoteRepository3(SchoolRemoteSource(SchoolApiFactory { retrofit }.get()))), dispatchers, connectivity)
        schools.search("open", intArrayOf())
        val sectors = BusinessSectorViewModel(RemoteDataSourceHolder2(BusinessSectorRemoteDataSource(BusinessSectorApiFactory { retrofit }.get())), dispatchers, connectivity)
        sectors.fetchSectors()
        userViewModel.userUpdateState.value = null
        userViewModel.updateUser(AddHobbyState(hobbies = listOf(chess, pottery), hardSkills = skills.resultsLiveData.success(),
            spokenLanguages = languages.results.success(), schools = schools.resultsLiveData.success(), businessSector = sectors.sectors.success()[1]))
        userViewModel.userUpdateState.success()

        userViewModel.getMe()
        val me = userViewModel.userState.success()!!
        assertEquals("Tester, climber.", me.description)
        assertEquals(listOf("Chess", "Pottery"), me.hobbies!!.map { it!!.label })
        assertEquals(listOf("Kotlin"), me.hardSkills!!.map { it!!.label })
        assertEquals(listOf("French"), me.spokenLanguages!!.map { it!!.label })
        assertEquals(listOf("Open University"), me.schools!!.map { it!!.label })
        assertEquals("Marketing", me.businessSector!!.label)
    }

    /** Opens a profile list editor as the profile does, its screens built as the app's injector builds them. */
    private fun <A : Activity> openEditor(screen: Class<A>, extra: String, values: ArrayList<out Parcelable>): A {
        val models = ViewModelFactory(mapOf(
            UserViewModel::class.java to Provider { UserViewModel(users, userViewModel.pictureRepository, dispatchers, userViewModel.userManager, database, connectivity) },
            ProfileHobbyViewModel::class.java to Provider { ProfileHobbyViewModel(HobbyUseCase(HobbyApiFactory { retrofit }.get()), dispatchers, connectivity) },
            ProfileSpokenLanguageViewModel::class.java to Provider { ProfileSpokenLanguageViewModel(SpokenLanguageRepositoryAdapter(SpokenLanguageRepository(SpokenLanguageApiFactory { retrofit }.get())), dispatchers, connectivity) },
            ProfileSchoolViewModel::class.java to Provider { ProfileSchoolViewModel(SchoolSuggestionSource(RemoteRepository3(SchoolRemoteSource(SchoolApiFactory { retrofit }.get()))), dispatchers, connectivity) }))
        val fragments = FragmentFactoryWithCreators(mapOf(
            ProfileHobbyFragment::class.java to Provider { ProfileHobbyFragmentFactory({ HobbyProfileConfig() }, { models }).get() },
            ProfileHobbyAddFragment::class.java to Provider { ProfileHobbyAddFragmentFactory({ HobbyProfileConfig() }, { models }).get() },
            ProfileSpokenLanguageFragment::class.java to Provider { ProfileSpokenLanguageFragmentFactory({ SpokenLanguageConfig() }, { models }).get() },
            ProfileSpokenLanguageAddFragment::class.java to Provider { ProfileSpokenLanguageAddFragmentFactory({ SpokenLanguageConfig() }, { models }).get() },
            ProfileSchoolFragment::class.java to Provider { ProfileSchoolFragmentFactory({ SchoolProfileConfig() }, { models }).get() },
            ProfileSchoolAddFragment::class.java to Provider { ProfileSchoolAddFragmentFactory({ SchoolProfileConfig() }, { models }).get() }))
        (context as EditorsApp).injector = AndroidInjector {
            if (it is BaseInjectedActivity) it.viewModelFactory = models
            if (it is InjectingNavHostFragment) it.fragmentFactory = fragments
        }
        return Robolectric.buildActivity(screen, Intent(context, screen).putParcelableArrayListExtra(extra, values)).setup().get()
    }

    private fun Activity.row(i: Int) = (findViewById<RecyclerView>(R.id.recyclerView) ?: findViewById(R.id.recycler_search)!!)
        .findViewHolderForAdapterPosition(i)?.itemView
    private fun Activity.label(i: Int) = row(i)?.findViewById<TextView>(R.id.label)?.text?.toString()
    private fun Activity.tapSlot(i: Int) = row(i)!!.findViewById<View>(R.id.action)!!.performClick()
    private fun Activity.search(text: String) {
        until { findViewById<TextView>(R.id.search_input) != null }
        findViewById<TextView>(R.id.search_input)!!.text = text
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
    }

    /** The hobby editor: add a hobby found by a search, remove one, save. */
    @Test
    @Config(application = EditorsApp::class)
    fun editHobbiesOnTheirScreens() {
        logIn("gus@company.example")
        val activity = openEditor(ProfileHobbyActivity::class.java, "EXTRA_HOBBIES", arrayListOf(Hobby(1, "Running")))
        until { activity.label(0) == "Running" }
        activity.tapSlot(1)
        activity.search("ch")
        until { activity.label(0) == "Chess" }
        activity.row(0)!!.performClick()
        until { activity.label(1) == "Chess" }
        activity.tapSlot(0)
        until { activity.label(0) == "Chess" }

        shadowOf(activity).clickMenuItem(R.id.action_validate)
        until { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(listOf("Chess"), shadowOf(activity).resultIntent.getParcelableArrayListExtra<Hobby>("EXTRA_HOBBIES")!!.map { it.label })
        userViewModel.getMe()
        assertEquals(listOf("Chess"), userViewModel.userState.success()!!.hobbies!!.map { it!!.label })
    }

    /** The spoken language editor, whose add screen takes no suggestion: a language found is added and saved. */
    @Test
    @Config(application = EditorsApp::class)
    fun addASpokenLanguageOnItsScreens() {
        logIn("hal@company.example")
        val activity = openEditor(ProfileSpokenLanguageActivity::class.java, "EXTRA_LANGUAGE", arrayListOf<SpokenLanguage>())
        until { activity.row(0) != null }
        activity.tapSlot(0)
        activity.search("fre")
        until { activity.label(0) == "French" }
        activity.row(0)!!.performClick()
        until { activity.label(0) == "French" && activity.findViewById<View>(R.id.recyclerView) != null }
        shadowOf(activity).clickMenuItem(R.id.action_validate)
        until { activity.isFinishing }
        assertEquals(listOf("French"), shadowOf(activity).resultIntent.getParcelableArrayListExtra<SpokenLanguage>("EXTRA_LANGUAGE")!!.map { it.label })
    }

    /** A school not in the catalogue is suggested from the add screen: confirmed, sent, acknowledged, and found by the next search. */
    @Test
    @Config(application = EditorsApp::class)
    fun suggestASchoolOnItsScreens() {
        logIn("ida@company.example")
        val activity = openEditor(ProfileSchoolActivity::class.java, "EXTRA_SCHOOL", arrayListOf<School>())
        until { activity.row(0) != null }
        activity.tapSlot(0)
        activity.search("Harbour Academy")
        activity.findViewById<View>(R.id.suggest_button)!!.performClick()
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        val confirmation = ShadowDialog.getLatestDialog() as AlertDialog
        confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { ShadowDialog.getLatestDialog() !== confirmation }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { activity.findViewById<View>(R.id.recyclerView) != null }
        assertTrue(server.store.catalog["schools"]!!.any { it["label"] == "Harbour Academy" })
    }

    @Test
    fun followAndUnfollowAUser() {
        val me = logIn("erin@company.example")
        val bob = UUID.fromString(server.store.userByEmail("bob@company.example")!!["uuid"] as String)
        userViewModel.getUser(bob)
        assertEquals(false, userViewModel.userResult.success().followed)

        userViewModel.followUser(bob, true)
        assertEquals(Pair(true, true), userViewModel.followResult.success().let { it.first to it.second!!.followed })
        val following = runBlocking { users.remoteDataSource.getFollowing(me.uuid, 0) as SuccessResult }.data.following
        assertEquals(listOf("Bob"), following.map { it.firstName })

        userViewModel.followResult.value = null
        userViewModel.followUser(bob, false)
        assertEquals(Pair(false, false), userViewModel.followResult.success().let { it.first to it.second!!.followed })
    }
}
