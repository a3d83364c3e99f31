package quatevio

import android.os.Looper
import androidx.lifecycle.LiveData
import com.orange.quatevio.domain.Answer
import com.orange.quatevio.domain.Archetype
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The jobs at the start of the app, through their view models and the real network stack against
 * the stub server: logging in, and answering the survey to its result.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest : StubServerJobs() {
    private val userSource = UserSourceFactory { database }.get()
    private val users = UserRepository(userSource, NewsRepository3Factory { database }.get(), UserRemoteDataSource(AuthApiFactory { retrofit }.get()), dispatchers)
    private val questionnaires = QuestionnaireRepository(QuestionnaireRepositoryAdapter(QuestionnaireApiFactory { retrofit }.get()))

    /** Waits for a value the view model posts from its io jobs. */
    private fun login(email: String): RegistrationViewModel {
        val viewModel = RegistrationViewModel(users, questionnaires, PasswordRepository(PasswordRemoteDataSource(PasswordApiFactory { retrofit }.get())),
            UserManager(vault, dispatchers, userSource), dispatchers, connectivity)
        runBlocking { viewModel.createUser(email) }
        val created = viewModel.userCreateResult.await { it.status != ResourceStatus.LOADING }.data!!
        viewModel.manageEventsPopInEmail()
        viewModel.sendPasswordWithIdentifier(created.uuid, created.mobile.orEmpty())
        var support: Any? = null
        viewModel.errorMessage.await { true }.handle("") { support = it }
        assertEquals(EmailField.name, support)
        viewModel.email = email
        viewModel.password = server.store.codes[created.uuid.toString()]!!
        return viewModel
    }

    @Test
    fun logInWithTheCodeSentByEmail() = runBlocking {
        val viewModel = RegistrationViewModel(users, questionnaires, PasswordRepository(PasswordRemoteDataSource(PasswordApiFactory { retrofit }.get())),
            UserManager(vault, dispatchers, userSource), dispatchers, connectivity)
        viewModel.createUser("not an address")
        assertEquals(406, viewModel.userCreateResult.await { it.status == ResourceStatus.ERROR }.code)

        val signIn = login("alice@company.example")
        signIn.requestToken(signIn.email, "x" + signIn.password)
        assertEquals(401, signIn.tokenState.await { it.status == ResourceStatus.ERROR }.code)

        signIn.requestToken(signIn.email, signIn.password)
        val token = signIn.tokenState.await { it.status == ResourceStatus.SUCCESS }.data!!.token
        // What LoginPasswordFragment does with the token: every later call carries it
        signIn.userManager.preferences.put("user_token_jwt", token)
        signIn.requestUser()
        assertEquals("Alice", signIn.userState.await { it.status == ResourceStatus.SUCCESS }.data!!.firstName)
        assertEquals(token, vault.get("user_token_jwt", ""))
        assertEquals("Alice", userSource.loadUser()!!.firstName)
    }

    @Test
    fun answerTheSurveyToItsArchetype() = runBlocking {
        val signIn = login("bob@company.example")
        signIn.requestToken(signIn.email, signIn.password)
        vault.put("user_token_jwt", signIn.tokenState.await { it.status == ResourceStatus.SUCCESS }.data!!.token)
        signIn.requestUser()
        signIn.userState.await { it.status == ResourceStatus.SUCCESS }

        val first = (questionnaires.getQuestionnaires() as SuccessResult).data.first { it.completed != true }
        val viewModel = QuestionnaireViewModel(dispatchers, questionnaires, database.praditusTimerDao(), connectivity)
        viewModel.loadQuestionnaire(first.responseSetId, first.started == true)
        var questionnaire = viewModel.questionnaireLiveData.await { it.status == ResourceStatus.SUCCESS }.data!!
        for (question in questionnaire.sortedQuestions) {
            val answer = Answer(question.id, listOf(question.possibleAnswers!!.first()!!.id), question.locale, 1500L)
            viewModel.sendAnswer(questionnaire.responseSetId, answer)
            assertEquals(answer, viewModel.answerLiveData.await { it.status != ResourceStatus.LOADING }.data)
            questionnaire = viewModel.questionnaire!!
        }
        assertEquals(true, questionnaire.completed)

        // The result screen: the archetype the survey found, then adopted as the user's style
        val result = ArchetypeViewModel(dispatchers, RemoteRepository(ArchetypeInteractor(ArchetypeServiceFactory { retrofit }.get(),
            QuestionnaireApiFactory { retrofit }.get())), users, signIn.userManager, connectivity)
        result.loadArchetype(questionnaire.slug)
        val archetype = result.archetypeLiveData.await { it.status != ResourceStatus.LOADING }.data!!
        val found = QuestionnaireApiFactory { retrofit }.get().getPraditus().body()!!.discoverable!!.discoverableArchetypes!!
            .first { first.responseSetId in it.responseSetIds.orEmpty() }
        assertEquals(found.archetype, archetype.id)
        result.updateUserStyle(Archetype(archetype.id))
        assertEquals(archetype.id, result.userLiveData.await { it.status != ResourceStatus.LOADING }.data!!.archetype!!.id)
    }
}
