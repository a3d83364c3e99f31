package quatevio

/**
 * Runs one debounce step on the background dispatcher, then one on the main dispatcher.
 */
class DebounceRunner(val operator: DebounceOperator,
                     val source: MediatorData<Any?>,
                     val value: Any?) {

    /**
     * The main-dispatcher step starts only after the background switch returns, keeping this
     * order.
     */
    suspend operator fun invoke() {
        CoroutineExceptions.switchContext(AppDispatchers.background, DebounceDelayContinuation(this))
        CoroutineExceptions.switchContext(AppDispatchers.main(), DebounceRunContinuation(this))
    }

}
