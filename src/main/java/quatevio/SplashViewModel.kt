package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

/** The notification the app was opened from, if any. */
class NotificationPayload(val notification: QuatevioNotification) : DefaultConstructorBaseAlt()

/** Where the splash leads once Play Services are checked. */
sealed class SplashRoute {
    object Login : SplashRoute()

    class Dashboard(val notification: QuatevioNotification?, val intentRoute: IntentRoute?) : SplashRoute()
}

/**
 * Routes the start of the app: a user who never logged in goes to the login, one who has not seen
 * the onboarding to the onboarding, anyone else to the dashboard (or to what a notification or a
 * shared link opens).
 */
class SplashViewModel(
    private val vault: LocalVaultWrapper2,
    private val userRepository: UserRepository,
    private val dispatchers: CoroutineDispatchers
) : ViewModel() {

    val notification = MutableLiveData<DefaultConstructorBaseAlt>()

    val route = MutableLiveData<IntentRoute>()

    /** Posted each time Play Services pass the check; the routing then runs. */
    val questionnaireTrigger = MutableLiveData<Unit>()

    /** The notification the app was opened from, to be marked read. */
    val state: LiveData<Event<QuatevioNotification>> = notification.switchMap { payload ->
        liveData { if (payload is NotificationPayload) emit(Event(payload.notification)) }
    }

    /** Observed as state is; nothing posts here yet. */
    val result = MutableLiveData<Event<QuatevioNotification>>()

    private val destination: LiveData<SplashRoute?> = questionnaireTrigger.switchMap {
        liveData(dispatchers.io) { emit(findRoute()) }
    }

    /** Login or dashboard. */
    val input: LiveData<Event<SplashRoute>> = destination.switchMap { route ->
        liveData { if (route != null) emit(Event(route)) }
    }

    /** false when the onboarding is still to be shown. */
    val refresh: LiveData<Event<Boolean>> = destination.switchMap { route ->
        liveData { if (route == null) emit(Event(false)) }
    }

    fun setRefreshTrigger() {
        questionnaireTrigger.value = Unit
    }

    /**
     * null stands for the onboarding. An unreachable server leaves the locally stored user to
     * decide; with none the dashboard shows the error.
     */
    private suspend fun findRoute(): SplashRoute? {
        if (!vault.get("user_connected", false)) return SplashRoute.Login
        val user = userRepository.getCurrentUser()
        if (user is SuccessResult && !user.data.onBoardingDisplayed) return null
        return SplashRoute.Dashboard((notification.value as? NotificationPayload)?.notification, route.value)
    }
}
