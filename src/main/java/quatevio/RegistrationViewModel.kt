package quatevio

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.orange.quatevio.data.remote.model.TokenResponse
import com.orange.quatevio.domain.User
import com.orange.quatevio.domain.UserCreate

class RegistrationViewModel(
    val repository: UserRepository,
    questionnaireRepository: QuestionnaireRepository,
    val passwordRepository: PasswordRepository,
    val userManager: UserManager,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    /**
     * Puts both states back to SUCCESS with no data, which clears earlier results.
     */
    fun resetStates() {
        val status = ResourceStatus.SUCCESS
        userState.l(Resource(status, null, null, null))
        userCreateState.l(Resource(status, null, null, null))
    }

    val userCreateState = kw<Resource<UserCreate>>()

    val textState = kw<Resource<String>>()

    val tokenState = kw<Resource<TokenResponse>>()

    val userState = kw<Resource<User>>()

    init {
        // Instance is created but not stored.
        kw<Any?>()
    }

    var inputText = ""

    var extraText = ""

    var millisLeft = kw(0L)

    /**
     * Recomputed from millisLeft through MillisToSecondsMapper.
     */
    val secondsLeft: LiveData<Int> = millisLeft.map(MillisToSecondsMapper())

    var timer: CountDownTimer? = null

    val screenState = kw<ScreenState>()

    val stringEvent = ValueLiveData<String>()

    val unitEvent = ValueLiveData<Unit>()

    /**
     * Any running timer is cancelled first, so only one countdown is active: 30000 ms in total,
     * ticking every 1000 ms.
     */
    fun startTimer() {
        timer?.cancel()
        timer = CountDownTickTimer(this, 30000L, 1000L)
        timer?.start()
    }
}
