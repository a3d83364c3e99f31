/*
 * Builds the app's network stack by hand against a stub server on free local ports and runs the
 * sign-in flow end to end: create a user, request a one-time code, sign in with it, read the
 * profile and the news feed. A bearer interceptor reads a mutable token, so changing it between
 * calls switches the stack from signed out to signed in to rejected.
 */
package quatevio

import com.orange.quatevio.domain.News
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Interceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class NetworkStackTest {
    /**
     * Port 0 lets the system pick a free port; the socket is closed before the stub binds it.
     */
    private fun freePort() = ServerSocket(0).use { it.localPort }
    private val server = StubServer(freePort(), freePort()).start()

    @After
    fun tearDown() {
        server.stop()
        // Cleared so later tests do not reach this test's server.
        System.clearProperty("quatevio.server")
    }

    @Test
    fun signInAndReadTheFeed() = runBlocking {
        // Set before the client and Retrofit instance are built below.
        System.setProperty("quatevio.server", server.base)
        // Captured by the interceptor's lambda, so each reassignment changes the header on later
        // requests.
        var token = ""
        // Stands in for AuthTokenInterceptor, which waits for the vault (LocalVaultWrapper2) to compile
        val bearer = Interceptor { it.proceed(it.request().newBuilder().header("X-Quatevio-Authorization", "Bearer $token").build()) }
        // linkedSetOf keeps the order in which the interceptors are added.
        val interceptors = linkedSetOf(ConnectivityInterceptorFactory { ConnectivityLiveData(RuntimeEnvironment.getApplication()) }.get(),
            bearer, Interceptor3Factory.get(), Interceptor4Factory.get())
        // Authenticator.NONE makes no retry on a 401, so the error reaches the caller.
        val client = HttpClientFactory({ Authenticator.NONE }, SocketFactoryFactory, { interceptors }, { emptySet() })
        val retrofit = ServiceLocatorFactory(client, ConverterFactoryFactory(MoshiFactory)).get()
        val users = UserRemoteDataSource(AuthApiFactory { retrofit }.get())
        val passwords = PasswordRemoteDataSource(PasswordApiFactory { retrofit }.get())
        val news = ApiClient(NewsServiceFactory { retrofit }.get())

        val created = (users.safeApiCall({ createUser("alice@company.example") }, "Unable to POST /users") as SuccessResult).data
        assertEquals(SuccessResult(Unit), passwords.sendAuthPassword(created.uuid, "email"))
        // The stub stores the one-time code under the user's uuid.
        val code = server.store.codes[created.uuid.toString()]!!
        // Prefixing the code with x makes it wrong, which must give a 401.
        assertEquals(401, (users.sendPassword("alice@company.example", "x$code") as ApiErrorResult).code)
        token = (users.sendPassword("alice@company.example", code) as SuccessResult).data.token
        assertEquals("Alice", (users.getCurrentUser() as SuccessResult).data.firstName)

        // First page, sorted by publication_date.
        val feed = news.safeApiCall({ service.getNewsPage(0, "publication_date", null, null) }, "Unable to GET /news")
        val page = (feed as SuccessResult).data
        assertTrue(page.news.isNotEmpty())
        val first: News = page.news[0]
        assertEquals(first.uuid, (news.getNewsById(first.uuid) as SuccessResult).data.uuid)

        token = "expired"
        // A token the server does not know gives a 401 on the same request that just succeeded.
        assertEquals(401, (news.getNewsById(first.uuid) as ApiErrorResult).code)
    }
}
