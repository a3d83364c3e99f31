/*
 * When run, empties every table in the view model's database and does nothing else.
 */
package quatevio

import kotlin.coroutines.Continuation

class ShareRedirectDisconnectCoroutine(
        val shareRedirectViewModel: ShareRedirectViewModel,
        completion: Continuation<Unit>
) {
    fun run() {
        shareRedirectViewModel.database.clearAllTables()
    }
}
