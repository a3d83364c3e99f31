package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.orange.quatevio.domain.User
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserViewModel2 constructor(
    val repository: UserRepository,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val userResultSource = MutableLiveData<Listing<User>>()

    /**
     * switchMap follows the latest posted Listing, so observers switch to the new listing's
     * result, loading state and status whenever requestUser posts one.
     */
    val userResult: LiveData<ListSnapshot<User>> = userResultSource.switchMap { it.result }
    val loadingState = userResultSource.switchMap { it.paginator.loading }
    val userStatus = userResultSource.switchMap { it.status }

    val updateSource = MutableLiveData<Resource<Triple<Boolean, Int, User>>>()
    val updateResult: LiveData<Resource<Triple<Boolean, Int, User>>> get() = updateSource

    /**
     * Runs on the io dispatcher. The repository subscription is stored in jobs so that onCleared
     * cancels it.
     */
    fun requestUser(userId: UUID, lastId: Int, networkOn: Boolean): Job =
        viewModelScope.launch(dispatcherProvider.io) {
            val subJob =
                repository.followUserList(userId, networkOn, dispatcherProvider) { list, updateSource ->
                    dataResult(
                        DataResultBuilder<User, User, User>()
                            .erase(::followUserData)
                            .apply {
                                this.orderBy = comparator
                                this.predicate = Filter.withId(lastId)

                                favoriteScope.also {
                                    this.id = lastId
                                    this.launcher = it
                                }

                                observingUpdates(list) { update ->
                                    map({ this }, { this })
                                    setData(list)
                                }
                            }
                            .build()
                    ) { sub ->
                        userResultSource.postValue(sub)
                    }
                }

            // The key is fixed, so each call overwrites the previous entry in jobs rather than
            // adding one.
            jobs += (AuthorisationLiveData::class.simpleName!! to subJob)
        }

    /**
     * A null element is ignored. Nothing happens until a listing has been posted or while it has
     * no relation.
     */
    fun updateUser(element: User?) {
        if (element != null) userResultSource.value?.let {
            it.relation?.invoke(
                ModifyAction.UPDATE, element
            )
        }
    }
}
