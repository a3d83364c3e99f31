/*
 * Holds the state for a list of followed users. requestUser fetches a paged Listing on the io
 * dispatcher and posts it to userResult, and userList, loadingState and userStatus follow from it
 * through switchMap. followUser posts loading, then success or error, to updateSource. updateUser
 * forwards an edited User to the current listing's relation.
 */
package quatevio

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagedList
import com.orange.quatevio.domain.User
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UserViewModel2 constructor(
    val repository: UserRepository,
    val dispatcherProvider: CoroutineDispatchers,
    connectivityLiveData: ConnectivityLiveData
) : JobViewModel(connectivityLiveData) {

    val userResult = MutableLiveData<Listing<User>>()

    /**
     * Each Listing posted to userResult switches all three derived streams to its own sources, so
     * observers follow the latest request.
     */
    val userList: LiveData<PagedList<User>> = userResult.switchMap { it.pagedList }
    val loadingState = userResult.switchMap { it.pagingState }
    val userStatus = userResult.switchMap { it.refreshState }

    val updateSource = MutableLiveData<Resource<Triple<Boolean, Int, User>>>()
    val updateResult: LiveData<Resource<Triple<Boolean, Int, User>>> get() = updateSource

    /** Lists the users whom userId follows. */
    fun requestUser(userId: UUID): Job =
        viewModelScope.launch(dispatcherProvider.io) {
            // postValue is used because this runs on the io dispatcher, not the main thread.
            userResult.postValue(FetchSubscriptions(repository, userId, dispatcherProvider).execute())
        }

    /** Follows or unfollows a user of the list; position is the user's row. */
    fun followUser(uuid: UUID, position: Int, follow: Boolean): Job =
        viewModelScope.launch(dispatcherProvider.io) {
            updateSource.postValue(Resource.loading())
            // Following and unfollowing call different repository methods but yield the same
            // result type.
            val result = if (follow) repository.followUser(uuid) else repository.unfollowUser(uuid)
            // Success carries the follow flag, the row and the returned user; for example,
            // following the user in row 3 gives (true, 3, user), so the screen can update that
            // row.
            updateSource.postValue(when (result) {
                is SuccessResult -> Resource.success(Triple(follow, position, result.data))
                is ApiErrorResult -> Resource.error(result.error, result.code)
            })
        }

    fun updateUser(element: User?) {
        // Does nothing when element is null or no Listing has been posted yet.
        if (element != null) userResult.value?.let {
            it.relation.invoke(
                ModifyAction.UPDATE, element
            )
        }
    }
}
