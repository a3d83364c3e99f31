/*
 * Each get() builds a new NotificationViewModel3 from fresh lookups of the notification and user
 * repositories, the dispatchers and connectivity LiveData, in that order.
 */
package quatevio

import javax.inject.Provider

class NotificationViewModel3Factory(
    private val notificationRepository: Provider<NotificationRepository>,
    private val userRepository: Provider<UserRepository>,
    private val dispatchers: Provider<CoroutineDispatchers>,
    private val connectivity: Provider<ConnectivityLiveData>
) : bb8<NotificationViewModel3> {
    override fun get() = NotificationViewModel3(notificationRepository.get(), userRepository.get(), dispatchers.get(), connectivity.get())
}
