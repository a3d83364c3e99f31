package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

class UserProfileViewModel(
    val repository: UserRepository,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val data: MutableLiveData<Boolean> = MutableLiveData(false)
    val text: MutableLiveData<String> = MutableLiveData("")
    /**
     * Chain: data drives userKey, userKey drives user, and user drives userPage, userStatus and
     * userCount.
     */
    val userKey: LiveData<String> = Transformations.switchMap(data, UserKeySwitchMap(this))
    val user = Transformations.map(userKey, UserMap(this))
    val userPage = Transformations.switchMap(user, UserPageSwitchMap())
    val userStatus = Transformations.switchMap(user, UserStatusSwitchMap())
    val userCount: LiveData<Int> = Transformations.switchMap(user, UserCountSwitchMap())
    /**
     * flags is recomputed from userCount, text and userStatus.
     */
    val flags = combineLiveData(userCount, text, userStatus, FlagsCombiner)

    /**
     * Writes only on change, so setting an equal value does not retrigger the switchMap chain.
     */
    fun updateData(value: Boolean) {
        if (data.value != value) {
            data.value = value
        }
    }
}
