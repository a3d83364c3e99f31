package quatevio

class NotificationBranchingAction(private val service : UserSessionViewModel) :  (NotificationBranching, Resource2, BooleanState2, (BooleanState2) -> Unit) -> Unit
{

    override operator fun invoke(
        notificationBranching: NotificationBranching,
        user: Resource2,
        trigger: BooleanState2,
        emit: (BooleanState2) -> Unit
    ) {
        // Each trigger observation runs handleNotificationTrigger again. Results go out through
        // emit, not a return value.
        trigger
            .observe("") {
                service.handleNotificationTrigger(notificationBranching, user, emit)
            }
    }

}
