package quatevio

import com.orange.quatevio.data.cache.QuatevioDatabase
import java.net.ServerSocket
import javax.inject.Provider
import okhttp3.Authenticator
import android.os.Looper
import androidx.lifecycle.LiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import stubs.server.StubServer

/** What the job tests share: the stub server (REST and chat) on free ports, the app's database and vault, its Retrofit stack pointed at the server, and waiting for a live value. */
abstract class StubServerJobs {
    private fun freePort() = ServerSocket(0).use { it.localPort }
    protected val chatPort = freePort()
    protected val server = StubServer(freePort(), chatPort).start()
    protected val context = RuntimeEnvironment.getApplication()
    protected val database: QuatevioDatabase = QuatevioDatabaseFactory(Provider { context }).get()
    protected val vault = LocalVaultWrapperFactory(CertificateVaultProvider(Provider { context }, NameFactory)).get()
    protected val dispatchers = CoroutineDispatchers()
    protected val connectivity = ConnectivityLiveData(context)
    protected val retrofit = run {
        System.setProperty("quatevio.server", server.base)
        System.setProperty("quatevio.chat", "http://127.0.0.1:$chatPort")
        val interceptors = linkedSetOf(ConnectivityInterceptorFactory { connectivity }.get(), VaultInterceptorFactory { vault }.get(),
            Interceptor3Factory.get(), Interceptor4Factory.get())
        ServiceLocatorFactory(HttpClientFactory({ Authenticator.NONE }, SocketFactoryFactory, { interceptors }, { emptySet() }),
            ConverterFactoryFactory(MoshiFactory)).get()
    }

    protected fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        observeForever { }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value came")
    }

    protected fun <T> LiveData<Resource<T>>.success(): T = await { it.status != ResourceStatus.LOADING }.let {
        assertEquals(it.error?.toString(), ResourceStatus.SUCCESS, it.status)
        it.data!!
    }

    @After
    fun tearDown() {
        database.close()
        server.stop()
        System.clearProperty("quatevio.server")
        System.clearProperty("quatevio.chat")
    }
}
