/*
 * Registers observeResult once, in init, on an owner that is already RESUMED, so each value set on
 * the LiveData reaches the callbacks at once. Every callback appends to calls, and each test
 * compares that log in order against the callbacks it expects for one kind of Resource.
 */
package quatevio

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveDataObserversTest {

    /**
     * A bare lifecycle owner held at RESUMED, with no activity behind it, so observers are active
     * as soon as they are added.
     */
    private val owner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
    }

    private val calls = mutableListOf<String>()
    private val liveData = MutableLiveData<Resource<String>>()

    init {
        owner.observeResult(
            liveData,
            hideLoading = { calls += "hide" },
            onLoading = { calls += "loading" },
            onSuccess = { calls += "success $it" },
            onError = { code, message -> calls += "error $code $message" }
        )
    }

    @Test
    fun loadingOnlyShowsLoading() {
        liveData.value = Resource.loading()
        assertEquals(listOf("loading"), calls)
    }

    @Test
    fun successHidesLoadingThenHandsOverTheData() {
        liveData.value = Resource.success("news")
        assertEquals(listOf("hide", "success news"), calls)
    }

    @Test
    fun errorHidesLoadingThenHandsOverCodeAndMessage() {
        liveData.value = Resource.error(IOException("offline"), 2)
        // An error with no throwable and no code is expected to arrive as code -1 with an empty
        // message.
        liveData.value = Resource.error(null)
        assertEquals(listOf("hide", "error 2 offline", "hide", "error -1 "), calls)
    }

    @Test
    fun anEventIsHandledOncePerKey() {
        val events = MutableLiveData<Event<String>>()
        owner.observeEvent(events, "first") { calls += "first $it" }
        owner.observeEvent(events, "second") { calls += "second $it" }
        val event = Event("open")
        events.value = event
        // The same Event is set twice, yet each key's handler is expected to run once, and each of
        // the two keys handles it separately.
        events.value = event
        assertEquals(listOf("first open", "second open"), calls)
    }
}
