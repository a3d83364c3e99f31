package quatevio

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.ConnectivityManager
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.orange.quatevio.R
import com.orange.quatevio.ui.feature.dashboard.DashboardActivity
import com.google.firebase.FirebaseApp
import com.orange.quatevio.data.cache.QuatevioDatabase
import com.orange.quatevio.widget.StateView
import java.net.ServerSocket
import javax.inject.Provider
import okhttp3.Authenticator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import android.os.Looper
import androidx.lifecycle.LiveData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import stubs.server.StubServer

/**
 * What the job tests share: the stub server (REST and chat) on free ports, the app's database and vault, its Retrofit stack
 * pointed at the server, signing a user in, waiting for a live value, and starting the app from its launcher.
 */
abstract class StubServerJobs {
    private fun freePort() = ServerSocket(0).use { it.localPort }
    // Another test JVM on this machine can take a picked port before the server binds it: then two others are picked
    private val started = generateSequence { freePort() to freePort() }
        .firstNotNullOf { (port, chatPort) -> runCatching { StubServer(port, chatPort).start() to chatPort }.getOrNull() }
    protected val server = started.first
    protected val chatPort = started.second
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

    /** Signs [email] in as the login leaves it (the login job has its own test): a token the server knows, in the vault. */
    protected fun signIn(email: String): String {
        val uuid = server.store.userByEmail(email)!!["uuid"] as String
        server.store.tokens["token-$email"] = uuid
        vault.put("user_token_jwt", "token-$email")
        vault.put("user_connected", true)
        vault.put("uuid_migration_passed", true)
        val user = server.store.users[uuid]!!
        vault.put("user_chat_id", user["chatId"] as String)
        vault.put("user_chat_token", user["chatToken"] as String)
        return uuid
    }

    /** What a user does in their own app: a raw call with their token. */
    protected fun call(email: String, method: String, path: String, json: String = "{}") {
        val request = Request.Builder().url("${server.base}/api/$path").header("X-Quatevio-Authorization", "Bearer token-$email")
            .method(method, json.toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { assertTrue(it.isSuccessful) }
    }

    /**
     * The host's part: a phone has Google Play services and the Play Store, both signed with Google's
     * certificate (the one play-services-basement checks against), which the splash checks.
     */
    protected fun installPlayServices() {
        val certificates = Class.forName("com.google.android.gms.common.zzm").getDeclaredField("zza")
            .apply { isAccessible = true }.get(null) as Array<*>
        val bytes = Class.forName("com.google.android.gms.common.zzj").getDeclaredMethod("zzf").apply { isAccessible = true }
        val google = Signature(bytes.invoke(certificates[0]) as ByteArray)
        for (name in listOf("com.google.android.gms", "com.android.vending")) {
            shadowOf(context.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                @Suppress("DEPRECATION")
                versionCode = Int.MAX_VALUE
                longVersionCode = Int.MAX_VALUE.toLong()
                @Suppress("DEPRECATION")
                signatures = arrayOf(google)
                applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true }
            })
        }
    }

    /** Opens the launcher activity, or [intent], and follows the activities each screen starts until [last]. */
    protected fun start(last: String, intent: Intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!): Activity {
        installPlayServices()
        online()
        var next = intent
        repeat(10) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, next).also { screens += it }.setup().get()
            if (type.name == last) return activity
            next = next()
        }
        throw AssertionError("$last never opened")
    }

    /** The next activity the app starts. */
    protected fun next(): Intent {
        var started: Intent? = null
        until { started = shadowOf(context).nextStartedActivity; started != null }
        return started!!
    }

    /** [email]'s own profile, opened from the dashboard, with the stub answering 500 to [failing] from the start. */
    protected fun ownProfile(email: String, failing: String? = null): Activity {
        signIn(email)
        val dashboard = start("com.orange.quatevio.ui.feature.dashboard.DashboardActivity") as DashboardActivity
        server.failing = failing
        dashboard.navigator.openProfile(dashboard, true)
        return open(next())
    }

    /** Opens the screen [intent] names, as Android would. */
    @Suppress("UNCHECKED_CAST")
    protected fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).also { screens += it }.setup().get()

    /** The screens [start] and [open] opened, oldest first: a test can pause, stop or close them as Android would. */
    protected val screens = mutableListOf<ActivityController<Activity>>()

    /** As Android ends the app: its screens go, newest first, so that none works on into the next test. */
    protected fun closeScreens() {
        screens.asReversed().forEach { it.close() }
        screens.clear()
    }

    private var told = emptySet<ConnectivityManager.NetworkCallback>()

    /** The host's part: the phone is online, as Android tells each network callback when it registers (Robolectric doesn't). */
    private fun online() {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val callbacks = shadowOf(manager).networkCallbacks.toSet()
        (callbacks - told).forEach { it.onAvailable(manager.activeNetwork ?: ShadowNetwork.newInstance(1)) }
        told = callbacks
    }

    /** Taps the dashboard's bell and opens the notification centre (past any screen the dashboard opened on its own meanwhile). */
    protected fun notificationCentre(dashboard: Activity): Activity {
        val toolbar = dashboard.findViewById<Toolbar>(R.id.toolbar)!!
        until { toolbar.menu.findItem(R.id.action_notification) != null }
        toolbar.menu.findItem(R.id.action_notification).actionView!!.performClick()
        return open(generateSequence { next() }.first { it.component!!.className.endsWith(".NotificationsActivity") })
    }

    /** Opens the news item [opened] names, and its menu once the item and its reader are loaded (the comments come once the reader is known). */
    protected fun openWithItsMenu(opened: Intent): Activity {
        val item = open(opened)
        until { item.findViewById<RecyclerView>(R.id.recycler_comments)?.adapter != null && item.findViewById<View>(R.id.btn_action_menu)?.isShown == true }
        item.findViewById<View>(R.id.btn_action_menu)!!.performClick()
        return item
    }

    /** Opens the news item [opened] names, deletes it in its menu and confirms; its screen's result goes back to [host]. */
    protected fun deleteOnItsScreen(host: Activity, opened: Intent) {
        val item = openWithItsMenu(opened)
        tapPopupItem(R.id.menu_delete)
        until { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { item.isFinishing }
        shadowOf(host).receiveResult(opened, shadowOf(item).resultCode, shadowOf(item).resultIntent)
    }

    /** Taps [item] in the popup menu just opened. */
    protected fun tapPopupItem(item: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        fun list(view: View): ListView? = view as? ListView ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val menu = list(shadowOf(context).latestPopupWindow.contentView)!!
        val position = (0 until menu.adapter.count).first { (menu.adapter.getItem(it) as MenuItem).itemId == item }
        menu.performItemClick(menu.getChildAt(position), position, 0)
    }

    /** Lets the app run until [done]. */
    protected fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 120_000
        while (System.currentTimeMillis() < end) {
            online()
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("the screen did not come")
    }

    /** Waits for [screen]'s error page, checks that it shows [code]'s picture, title and text, and gives its retry button. */
    /** On [screen]'s error page (after [failures] failed calls, when given) the stub mends and the page's button retries. */
    protected fun retryMended(screen: Activity, failures: Int? = null) {
        val retry = errorPage(screen, 500)
        failures?.let { assertEquals(it, server.failures) }
        server.failing = null
        retry.performClick()
    }

    protected fun errorPage(screen: Activity, code: Int): View {
        until { screen.findViewById<View>(R.id.btn_action)?.isShown == true }
        val button = screen.findViewById<View>(R.id.btn_action)!!
        val page = button.parent as View
        assertEquals(code, (page.parent as StateView).displayContent)
        assertTrue(page.findViewById<ImageView>(R.id.img_picture)!!.drawable != null)
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf(context.getString(R.string.state_error_title),
            context.getString(R.string.state_error_description_praditus))))
        return button
    }

    /** The texts a screen shows. */
    protected fun texts(view: View): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString(), view.hint?.toString()).filter { it.isNotBlank() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    protected fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        observeForever { }
        repeat(2000) {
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
        closeScreens()
        database.close()
        server.stop()
        System.clearProperty("quatevio.server")
        System.clearProperty("quatevio.chat")
        // The next test's application starts its own Firebase: one kept from this one answers without its components
        FirebaseApp.clearInstancesForTest()
    }
}
