/*
 * Registers an observer on the trigger event. Its callback passes the branching, the user and the
 * emit function to the session view model's handleNotificationTrigger.
 */
package quatevio

class NotificationBranchingAction(private val service : UserSessionViewModel) :  (NotificationBranching, Resource, Event<*>, (Event<*>) -> Unit) -> Unit
{

    override operator fun invoke(
        notificationBranching: NotificationBranching,
        user: Resource,
        trigger: Event<*>,
        emit: (Event<*>) -> Unit
    ) {
        trigger
            .observe("") {
                service.handleNotificationTrigger(notificationBranching, user, emit)
            }
    }

}
