package quatevio

import android.os.Looper
import androidx.lifecycle.LiveData
import com.orange.quatevio.data.cache.QuatevioDatabase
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

/** The writing box's mention search, through its view model and the real network stack against the stub server. */
@RunWith(RobolectricTestRunner::class)
class WritingJobsTest {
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
    private val users = UserRepository(UserSourceFactory { database }.get(), NewsRepository3Factory { database }.get(),
        UserRemoteDataSource(AuthApiFactory { retrofit }.get()), CoroutineDispatchers())

    @After
    fun tearDown() {
        database.close()
        server.stop()
        System.clearProperty("quatevio.server")
    }

    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value came")
    }

    @Test
    fun typingAfterTheAtSignListsTheUsersOneMayMention() {
        server.store.users.values.forEach { it["taggable"] = it["firstname"] != "Chloe" }
        val viewModel = WritingViewModel2(users, MoshiFactory.get())
        viewModel.showMentionsEmpty.observeForever { }
        viewModel.mentionUsers.observeForever { }

        viewModel.mentionsQuery.value = "b"
        assertEquals(listOf("Bob"), viewModel.mentionUsers.await { it.isNotEmpty() }.map { it.name })

        viewModel.mentionsQuery.value = "chloe"
        assertEquals(true, viewModel.showMentionsEmpty.await { it })
    }
}
