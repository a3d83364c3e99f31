/*
 * Registers the owner as an observer of its own lifecycle when that lifecycle has reached at least
 * INITIALIZED, and otherwise cancels the calling coroutine's context.
 */
package quatevio

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class LifecycleRegisterCoroutine(val owner: LifecycleCoroutineScopeImpl): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Lifecycle states are ordered, so only DESTROYED, the one state below INITIALIZED, leads
        // to cancellation.
        if ((this.owner.lifecycle as LifecycleRegistry).currentState.compareTo(Lifecycle.State.INITIALIZED)>= 0) {
            this.owner.lifecycle.addObserver(this.owner)
        } else {
            scope.coroutineContext.cancel()
        }

    }
}
