/*
 * Calls the repository to follow or unfollow userId depending on the follow flag. It then passes
 * the response and the list position to followingUserUpdate on the view model's io dispatcher.
 */
package quatevio

import java.util.UUID

suspend fun followingUserSubscriptionCoroutine(viewModel: ProfileSubscriptionViewModel, follow: Boolean, userId: UUID, position: Int) {
    var followingUserUseCaseResponse: FollowingUserUseCaseResponse? = null
    followingUserUseCaseResponse = if (!follow) {
        viewModel.repository.unfollowUser(userId)
    } else {
        viewModel.repository.followUser(userId);

    }
    withContext(viewModel.dispatcherProvider.io) {
        followingUserUpdate(viewModel, followingUserUseCaseResponse, position)

    }

}
