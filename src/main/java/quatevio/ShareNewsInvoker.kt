/*
 * Four-argument function object that runs the view model's news sharing through the given action
 * trigger.
 */
package quatevio

import com.orange.quatevio.domain.User
import kotlin.jvm.internal.Lambda

class ShareNewsInvoker(val viewModel: ShareRedirectViewModel) : Lambda<Unit>(4),
    Function4<IntentRoute, Resource<User>, ActionTrigger, Function1<String, Unit>, Unit> {

    override fun invoke(
            sharedNewsUUID: IntentRoute,
            user: Resource<User>,
            trigger: ActionTrigger,
            emit: Function1<String, Unit>
    ) {
        // shareNews sits inside the block handed to execute with an empty string, so the trigger
        // governs when it runs.
        trigger.execute("") {
            viewModel.shareNews(sharedNewsUUID, user, emit)
        }
    }
}
