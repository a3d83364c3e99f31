package quatevio

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.map
import com.orange.quatevio.data.remote.model.TokenResponse
import com.orange.quatevio.domain.User
import com.orange.quatevio.domain.UserCreate
import java.util.UUID
import kotlinx.coroutines.launch

class RegistrationViewModel(
    val repository: UserRepository,
    questionnaireRepository: QuestionnaireRepository,
    val passwordRepository: PasswordRepository,
    val userManager: UserManager,
    val dispatchers: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    /**
     * Puts both states back to SUCCESS with no data, which clears earlier results.
     */
    fun markSuccess() {
        val status = ResourceStatus.SUCCESS
        userState.postValue(Resource(status, null, null, null))
        userCreateResult.postValue(Resource(status, null, null, null))
    }

    val userCreateResult = MutableLiveData<Resource<UserCreate>>()

    val textState = MutableLiveData<Resource<String>>()

    val tokenState = MutableLiveData<Resource<TokenResponse>>()

    val userState = MutableLiveData<Resource<User>>()

    init {
        // Instance is created but not stored.
        MutableLiveData<Any?>()
    }

    var email = ""

    var password = ""

    var millisLeft = MutableLiveData(0L)

    /**
     * Recomputed from millisLeft through MillisToSecondsMapper.
     */
    val timeponeLiveData: LiveData<Int> = millisLeft.map(MillisToSecondsMapper<Long, Int>()::apply)

    var timer: CountDownTimer? = null

    val deviceContext = MutableLiveData<Platform>()

    val errorMessage = ValueLiveData()

    val events = ValueLiveData()

    /**
     * Any running timer is cancelled first, so only one countdown is active: 30000 ms in total,
     * ticking every 1000 ms.
     */
    fun startResendTimer() {
        timer?.cancel()
        timer = CountDownTickTimer(this, 30000L, 1000L)
        timer?.start()
    }

    /**
     * Without a mobile number the e-mail is the only way to receive the code, so it is sent there
     * at once (the choice screen is skipped).
     */
    suspend fun createUser(email: String) {
        userCreateResult.postValue(Resource.loading())
        val result = repository.createUser(email)
        if (result is SuccessResult && result.data.mobile == null) {
            passwordRepository.sendPassword(result.data.uuid, EmailField.name)
        }
        userCreateResult.postValue(result.toResource())
    }

    suspend fun requestToken(email: String, password: String) {
        tokenState.postValue(Resource.loading())
        tokenState.postValue(repository.requestToken(email, password).toResource())
    }

    suspend fun requestUser() {
        userState.postValue(Resource.loading())
        userState.postValue(repository.getCurrentUser().toResource())
    }

    fun manageEventsPopInEmail() {
        deviceContext.value = EmailField
    }

    fun manageEventsPopInPhoneNumber() {
        deviceContext.value = MobilePlatform
    }

    /**
     * Asks for the code by the chosen channel; the channel's name goes to the code screen.
     */
    fun sendPasswordWithIdentifier(uuid: UUID, mobile: String) {
        val support = deviceContext.value ?: return
        viewModelScope.launch(dispatchers.io) {
            when (passwordRepository.sendPassword(uuid, support.name)) {
                is SuccessResult -> errorMessage.postEvent(support.name)
                is ApiErrorResult -> events.postEvent(Unit)
            }
        }
    }

    /**
     * Asks again for the code by the same channel (the user is found again by the e-mail) and
     * starts the countdown over; textState tells the code screen how it went.
     */
    fun resendPassword(support: Platform) {
        startResendTimer()
        viewModelScope.launch(dispatchers.io) {
            textState.postValue(Resource.loading())
            val user = repository.createUser(email)
            when (val result = if (user is SuccessResult) passwordRepository.sendPassword(user.data.uuid, support.name) else user) {
                is SuccessResult -> textState.postValue(Resource.success(support.name))
                is ApiErrorResult -> textState.postValue(Resource.error(result.error, result.code))
            }
        }
    }
}
