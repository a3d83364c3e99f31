package quatevio

import android.os.Looper
import androidx.lifecycle.LiveData
import com.orange.quatevio.data.cache.QuatevioDatabase
import com.orange.quatevio.domain.MatchingSearch
import com.orange.quatevio.domain.MatchingSearchFilter
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import javax.inject.Provider
import okhttp3.Authenticator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer

/**
 * Alice looks for colleagues: suggestions the stub server computes from the users it holds, and a
 * search by hobby and by school.
 */
@RunWith(RobolectricTestRunner::class)
class MatchingJobsTest {
    private fun freePort() = ServerSocket(0).use { it.localPort }
    private val server = StubServer(freePort(), freePort()).start()
    private val context = RuntimeEnvironment.getApplication()
    private val database: QuatevioDatabase = QuatevioDatabaseFactory(Provider { context }).get()
    private val vault = LocalVaultWrapperFactory(CertificateVaultProvider(Provider { context }, NameFactory)).get()
    private val connectivity = ConnectivityLiveData(context)
    private val retrofit = run {
        System.setProperty("quatevio.server", server.base)
        val interceptors = linkedSetOf(ConnectivityInterceptorFactory { connectivity }.get(), VaultInterceptorFactory { vault }.get(),
            Interceptor3Factory.get(), Interceptor4Factory.get())
        val retrofit = ServiceLocatorFactory(HttpClientFactory({ Authenticator.NONE }, SocketFactoryFactory, { interceptors }, { emptySet() }),
            ConverterFactoryFactory(MoshiFactory)).get()
        server.store.tokens["alice-token"] = server.store.users.values.first { it["email"] == "alice@company.example" }["uuid"] as String
        vault.put("user_token_jwt", "alice-token")
        retrofit
    }
    private val repository = RemoteRepository2(MatchRemoteDataSource(MatchApiFactory { retrofit }.get()))
    private val viewModel = MatchesViewModel(repository, CoroutineDispatchers(), vault, connectivity)
    private val search = MatchingSearchViewModel(repository, RemoteDataSourceHolder2(BusinessSectorRemoteDataSource(BusinessSectorApiFactory { retrofit }.get())),
        CoroutineDispatchers(), connectivity)

    @After
    fun tearDown() {
        database.close()
        server.stop()
        System.clearProperty("quatevio.server")
    }

    /** Observed as a screen would (a mapped LiveData computes only while observed). */
    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        observeForever { }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value came")
    }

    private fun suggested(search: MatchingSearch?): List<String?> {
        viewModel.fetchSuggestions(0, null, search)
        return viewModel.paginatedMatches.await { it.status == ResourceStatus.SUCCESS }.data!!.matches.map { it.user?.firstName }
    }

    @Test
    fun suggestionsComeFromTheUsersTheServerHolds() {
        // No criterion: every other colleague, the one sharing most with Alice first
        assertEquals("", viewModel.buildSearchKey(MatchingSearch()))
        assertEquals(listOf("Bob", "Chloe"), suggested(null))
        viewModel.fetchMatchesOverview()
        assertEquals(3, viewModel.matchOverview.await { it.status == ResourceStatus.SUCCESS }.data!!.userCount)
        viewModel.reviewMatch(viewModel.paginatedMatches.value!!.data!!.matches[0].id, 4)
        assertEquals(ResourceStatus.SUCCESS, viewModel.actionResult.await { it.status != ResourceStatus.LOADING }.status)
    }

    @Test
    fun searchByHobbyAndBySchool() {
        search.searchWithFilter("che", MatchingSearchFilter.HOBBY)
        val chess = search.hobbyResults.await { it.status == ResourceStatus.SUCCESS }.data!!.single()
        assertEquals("Chess", chess.label)
        assertEquals(listOf("Bob"), suggested(MatchingSearch(hobbies = listOf(chess))))

        search.searchWithFilter("open", MatchingSearchFilter.SCHOOL)
        val school = search.schoolResults.await { it.status == ResourceStatus.SUCCESS && it.data!!.isNotEmpty() }.data!!.single()
        assertEquals(listOf("Chloe"), suggested(MatchingSearch(schools = listOf(school))))
    }

    @Test
    fun chooseABusinessSectorThenSeeItsColleagues() {
        fun sectors() = runBlocking { search.fetchBusinessSectors() }.let {
            search.businessSectorResults.await { it.status == ResourceStatus.SUCCESS }.data!!.first!!
        }
        val marketing = sectors().single { it.label == "Marketing" }
        search.replaceOrAppend(search.selectedBusinessSectors, marketing, 1)
        assertEquals(listOf("Marketing"), sectors().filter { it.isSelected }.map { it.label })

        search.searchRequests.setEvent(Unit)
        val request = search.searchRequestEvents.await { true }
        assertEquals(listOf("Chloe"), suggested(MatchingSearch(businessSectors = request.businessSectors.toList())))
    }
}
